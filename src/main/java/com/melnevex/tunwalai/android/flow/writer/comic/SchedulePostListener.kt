package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment

/**
 * Either callback may be null, so a dialog action can stay unwired.
 */
internal class SchedulePostListener(
    private val onSetSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)?,
    private val onCancelSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)?
) : SchedulePostSettingDialogFragment.OnSchedulePostListener {

    override suspend fun onSetSchedule(chapterSchedulePostModel: ChapterSchedulePostModel): Result<Unit>? {
        // Gives null rather than Success or Error when no callback was set, so callers must handle
        // three outcomes.
        return onSetSchedulePostCallback?.invoke(chapterSchedulePostModel)
    }

    override suspend fun onCancelSchedule(chapterSchedulePostModel: ChapterSchedulePostModel): Result<Unit>? {
        return onCancelSchedulePostCallback?.invoke(chapterSchedulePostModel)
    }
}
