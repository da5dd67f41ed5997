/*
 * Maps a chosen chapter menu option to publishChapter with the matching PublishStatus. PUBLISH_NOW
 * first shows a confirmation sheet, SCHEDULE_POST hands off to the owner's schedule dialog and
 * passes on the model it returns, and HIDE publishes at once. Other options do nothing.
 * PUBLISH_NOW and HIDE show an error dialog when publishChapter returns Error.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.launch

internal suspend fun onChapterDotOption(
  activity: EditComicDetailActivity,
  option: CHAPTER_OPTION,
  info: EditComicDetailItem.ChapterInfo,
  owner: EditComicDetailChapterListener
) {
  when (option) {
    CHAPTER_OPTION.PUBLISH_NOW -> {
      // The schedule settings are built from the editComicDetail value current when the option is
      // chosen.
      val schedulePostSettingModel = activity.getSchedulePostSettingModel(activity.editComicDetailViewModel.editComicDetail.value, info)
      val fragment = ConfirmPublishBottomSheetDialogFragment.newInstance(schedulePostSettingModel)
      fragment.setOnButtonConfirmClicked {
        // The confirm click is not a suspend context, so publishing runs in a new coroutine on the
        // activity's lifecycleScope.
        activity.lifecycleScope.launch {
          val result = activity.publishChapter(info, PublishStatus.SHOW, null)
          if (result is Result.Error) {
            activity.showErrorDialog(message = result.throwable.getHttpErrorMessage())
          }
        }
      }
      fragment.show(activity.supportFragmentManager, "ConfirmPublishBottomSheetDialogFragment")
    }
    CHAPTER_OPTION.SCHEDULE_POST -> {
      val schedulePostSettingModel = activity.getSchedulePostSettingModel(activity.editComicDetailViewModel.editComicDetail.value, info)
      owner.openSchedulePostDialogFragment(schedulePostSettingModel) { model ->
        activity.publishChapter(info, PublishStatus.SCHEDULE_POST, model)
      }
    }
    CHAPTER_OPTION.HIDE -> {
      // Hiding needs no confirmation and runs in the caller's coroutine, since this function is
      // suspend.
      val result = activity.publishChapter(info, PublishStatus.HIDE, null)
      if (result is Result.Error) {
        activity.showErrorDialog(message = result.throwable.getHttpErrorMessage())
      }
    }
    else -> {
    }
  }
}
