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
    val result = setKeyCoinAsync(scheduleSettingModel)
    continuation.resume(result)
}
