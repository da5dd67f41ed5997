package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * Waits for setKeyCoinAsync and resumes the caller with its result, whether success or error,
 * exactly once.
 */
suspend fun EditComicDetailActivity.setKeyCoinAndResume(
    scheduleSettingModel: SchedulePostSettingModel?,
    continuation: CancellableContinuation<Result<Unit>>
) {
    // Without settings there is no price to set, and the caller is resumed with an Error.
    val result = scheduleSettingModel?.let { setKeyCoinAsync(it) }
        ?: Result.Error(IllegalArgumentException("No chapter price to set"))
    continuation.resume(result)
}
