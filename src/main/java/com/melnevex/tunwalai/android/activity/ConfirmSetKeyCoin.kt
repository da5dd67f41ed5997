/*
 * Passes the Result that setKeyCoinAsync returns for the given schedule settings straight to the
 * continuation, so the awaiting caller gets that success or error unchanged.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend fun EditStoryDetailActivity.confirmSetKeyCoin(schedulePostSettingModel: SchedulePostSettingModel, continuation: CancellableContinuation<Result<Unit>>) {
    continuation.resume(setKeyCoinAsync(schedulePostSettingModel))
}
