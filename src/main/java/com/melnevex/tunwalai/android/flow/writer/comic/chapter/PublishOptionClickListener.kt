/*
 * Handles a choice made in the comic chapter's publish options sheet, identifying the tapped
 * option by its label text. Publish now opens a confirmation sheet that calls the activity's
 * doPublishNow, and both schedule labels open the publish-time dialog. Keep as unpublished saves
 * the chapter with HIDE status, asking first to clear the schedule if one is set. The options
 * sheet is dismissed afterwards in every case.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ClearSchedulePostBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.launch

class PublishOptionClickListener(
    private val activity: EditComicChapterActivity,
    private val dialog: OptionListBottomSheetDialogFragment
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(which: Int, value: String) {
        // Branches compare the value against string resources, so the sheet's labels must come
        // from these same resources; a label that matches none only closes the sheet.
        when (value) {
            activity.getString(R.string.text_option_publish_now) -> {
                // The confirmation sheet gets a snapshot of the story, chapter, typed title and
                // coin and early-access choices, with a null schedule model.
                ConfirmPublishBottomSheetDialogFragment.newInstance(
                    SchedulePostSettingModel(
                        storyId = activity.storyId,
                        chapterId = activity.chapterId,
                        storyTitle = activity.storyTitle,
                        chapterTitle = activity.binding.editTextChapterTitle.text.toString(),
                        storyImageUrl = activity.storyImageUrl,
                        coinCost = activity.selectedCoin,
                        isCoinOnly = activity.isSelectOnlyCoin,
                        earlyAccessPeriod = activity.selectedEarlyAccessDate,
                        earlyAccessEndDateUtc = activity.earlyAccessEndDateUtc,
                        chapterSchedulePostModel = null,
                    )
                ).apply {
                    // Publishing happens only when the user confirms in the sheet, not when this
                    // option is tapped.
                    setOnButtonConfirmClicked {
                        this@PublishOptionClickListener.activity.doPublishNow()
                    }
                }.show(activity.supportFragmentManager, "ConfirmPublishBottomSheetDialogFragment")
            }
            // Scheduling a new post and editing an existing schedule both open the same time
            // picker.
            activity.getString(R.string.text_option_schedule_post),
            activity.getString(R.string.text_option_edit_schedule_post) -> {
                activity.openSetPublishTimeDialogFragment()
            }
            activity.getString(R.string.text_option_keep_as_unpublish) -> {
                val currentStatus = activity.editComicChapterViewModel.comicStatus
                val schedulePostStatus = PublishStatus.SCHEDULE_POST.value

                // A null status also takes this direct path, because null differs from the
                // schedule value; only a scheduled chapter needs the extra confirmation.
                if (currentStatus?.value != schedulePostStatus) activity.lifecycleScope.launch {
                    // The save runs in the activity's lifecycle scope, so it is cancelled if the
                    // activity is destroyed. Success closes the editor, and an error shows the
                    // HTTP message and keeps the editor open.
                    val result = activity.publishChapter(PublishStatus.HIDE, null)
                    if (result is Result.Success) {
                        activity.finish()
                    }
                    if (result is Result.Error) {
                        activity.showErrorDialog(message = result.throwable.getHttpErrorMessage())
                    }
                } else {
                    // For a scheduled chapter, the user must confirm clearing the schedule, after
                    // which the HIDE save runs as in the branch above.
                    ClearSchedulePostBottomSheetDialogFragment.newInstance().apply {
                        setOnButtonConfirmClick {
                            // Inside apply, a bare activity would be this sheet's own activity.
                            val activity = this@PublishOptionClickListener.activity
                            activity.lifecycleScope.launch {
                                val result = activity.publishChapter(PublishStatus.HIDE, null)
                                if (result is Result.Success) {
                                    activity.finish()
                                }
                                if (result is Result.Error) {
                                    activity.showErrorDialog(message = result.throwable.getHttpErrorMessage())
                                }
                            }
                        }
                    }.show(
                        activity.supportFragmentManager,
                        "ClearSchedulePostBottomSheetDialogFragment"
                    )

                }

            }
        }
        // Runs after every branch, including those that only open another sheet, so the options
        // list does not stay on screen.
        dialog.dismiss()
    }
}
