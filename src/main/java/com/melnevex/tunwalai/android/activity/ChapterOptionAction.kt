/*
 * Turns a chapter menu choice into an action on the edit-story screen. Publish-now builds the
 * schedule settings model, clears its schedule and shows a confirmation sheet; the chapter is
 * published only after the user confirms. Schedule-post passes the schedule dialog a suspend
 * callback that schedules the chapter through the activity. Hide publishes with HIDE status right
 * away and shows an error dialog on failure. Any other option does nothing.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import kotlinx.coroutines.launch

suspend fun chapterOptionAction(
    option: CHAPTER_OPTION, activity: EditStoryDetailActivity,
    info: ChapterInfo,
    initValue: ChapterItemClickListener,
    isOnlineChapter: Boolean
) {
    with(option) {
        when (option) {
            CHAPTER_OPTION.PUBLISH_NOW -> {
                val model = activity.getSchedulePostSettingModel(
                    activity.storyInfo,
                    info
                )
                // Drops any saved schedule from the model given to the sheet; if the model is
                // null, nothing is cleared and null is passed on.
                model?.chapterSchedulePostModel = null
                val dialog =
                    ConfirmPublishBottomSheetDialogFragment.newInstance(model).also {
                        it.setOnButtonConfirmClicked {
                            // The click handler is not a suspend function, so publishing starts in
                            // the activity's lifecycle scope, which is cancelled when the activity
                            // is destroyed.
                            activity.lifecycleScope.launch {
                                activity.publishChapterNow(initValue, isOnlineChapter, info)
                            }
                        }
                    }
                dialog.show(activity.supportFragmentManager, "ConfirmPublishBottomSheetDialogFragment")
            }
            CHAPTER_OPTION.SCHEDULE_POST -> {
                val model = activity.getSchedulePostSettingModel(
                    activity.storyInfo,
                    info
                )
                // Runs only later, when the dialog hands over a schedule; it keeps initValue,
                // isOnlineChapter and info from this call.
                val onPostActionCallback: suspend (ChapterSchedulePostModel) -> Result<Unit> = { schedulePostData ->
                    activity.scheduleChapterPublish(initValue, schedulePostData, isOnlineChapter, info)
                }
                initValue.openSchedulePostDialogFragment(model, onPostActionCallback)
            }

            CHAPTER_OPTION.HIDE -> {
                // Runs inside this suspend function with no confirmation, so the caller waits for
                // the result.
                val result = initValue.doPublishChapter(
                    isOnlineChapter,
                    info,
                    PublishStatus.HIDE
                )
                when (result) {
                    is Result.Error -> {
                        // Only errors are reported; success and any other result are ignored.
                        activity.showErrorDialog(description = result.throwable.message)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }
}
