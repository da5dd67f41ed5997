/*
 * Handles confirmation from the delete-chapter bottom sheet by showing a loading overlay and
 * asking the activity's view model to delete the current chapter. When the deletion finishes, it
 * relaunches the editor for the same story and chapter with the draft flag off. The relaunch
 * passes along the new-chapter state, title, schedule and promotion data. The current activity
 * then finishes with a fade transition.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Parcelable
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

class ConfirmDeleteChapterCallback(
    private val activity: EDitChapterNovelActivity
) :ConfirmOptionBottomSheet.OnCallbackListener{
    override fun callback() {
        activity.showTranslucentLoading()
        activity.viewModel.deleteChapter(
            activity.chapterLocalId,
            callback = {
                activity.intent.removeExtra("isDraftChapter")
                activity.startActivity(
                    Intent(activity, EDitChapterNovelActivity::class.java).putExtra(
                        "storyLocalId",
                        activity.storyLocalId
                    ).putExtra(
                        "chapterLocalId",
                        activity.chapterLocalId
                    ).putExtra("isDraftChapter", false)
                        .putExtra("extra_is_new", activity.isNew())
                        .putExtra("extra_story_title", activity.storyTitle)
                        .putExtra(
                            "extra_chapter_schedule_publish",
                            activity.mChapterSchedulePublish as Parcelable?
                        )
                        .putExtra(
                            "extra_chapter_promotion",
                            activity.editChapterPromotionBundle as Parcelable?
                        )
                )
                activity.finish()
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        )
    }
}
