package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment

/**
 * Either callback may be null, and the dialog may give no schedule; the matching method then does
 * nothing and returns Result.Loading, which the dialog ignores. Otherwise it suspends until the
 * callback's Result is ready.
 */
class SchedulePostListener(
    private val onSetSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)?,
    private val onCancelSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)?
) : SchedulePostSettingDialogFragment.OnSchedulePostListener {
    override suspend fun onSetSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
        return chapterSchedulePostModel?.let { onSetSchedulePostCallback?.invoke(it) } ?: Result.Loading
    }

    override suspend fun onCancelSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
        return chapterSchedulePostModel?.let { onCancelSchedulePostCallback?.invoke(it) } ?: Result.Loading
    }
}
