package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment

/**
 * Either callback may be null, so a dialog action can stay unwired; it then answers with an Error.
 */
internal class SchedulePostListener(
    private val onSetSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)?,
    private val onCancelSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)?
) : SchedulePostSettingDialogFragment.OnSchedulePostListener {

    override suspend fun onSetSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
        // Without a schedule or without a callback the dialog gets an Error, so it stays open.
        val model = chapterSchedulePostModel
            ?: return Result.Error(IllegalArgumentException("No schedule post to set"))
        return onSetSchedulePostCallback?.invoke(model)
            ?: Result.Error(IllegalStateException("No schedule post callback"))
    }

    override suspend fun onCancelSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
        val model = chapterSchedulePostModel
            ?: return Result.Error(IllegalArgumentException("No schedule post to cancel"))
        return onCancelSchedulePostCallback?.invoke(model)
            ?: Result.Error(IllegalStateException("No schedule post callback"))
    }
}
