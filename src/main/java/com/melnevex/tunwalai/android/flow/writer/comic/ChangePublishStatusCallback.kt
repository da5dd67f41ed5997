/*
 * Sends an edit of the comic story with a new publish status and reacts to each Result from that
 * flow. Other values show the loading dialog. Success stores the status in the view model, marks
 * the activity result OK and, for status 1, offers a promotion bottom sheet. Error shows the HTTP
 * error and refreshes the adapter.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage

/**
 * Sends a copy of comicEditorModel with the new status. The activity's model itself is not
 * replaced here.
 */
suspend fun changePublishStatusCallback(activity: EditComicDetailActivity, melnevexId: String, status: Int) {
  activity.editComicDetailViewModel.editComicStory(
    melnevexId = melnevexId,
    storyId = activity.storyId,
    imageUri = null,
    comicEditorModel = activity.comicEditorModel.copy(status = status)

  ).collect {
    when (it) {
      is Result.Success -> {
        activity.dismissTranslucentLoadingDialog()
        activity.editComicDetailViewModel.updatePublishStatus(status)
        activity.setResult(Activity.RESULT_OK)

        // The promotion sheet appears only when status equals 1; for any other status, handling
        // ends once the result is set.
        if (status == 1) {
          ConfirmOptionBottomSheet.newInstance(
            title = activity.getString(R.string.str_template_ads_popup),
            drawableRes = R.drawable.ic_rect_ads,
            buttonCancelText = activity.getString(R.string.str_template_later),
            buttonConfirmText = activity.getString(R.string.str_template_take_look),
            description = activity.getString(R.string.str_promote_comic),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
              // Confirming opens the promote-template screen; no cancel listener is passed here.
              override fun callback() {
                activity.openPromoteTemplateActivity()
              }
            }
          ).show(activity.supportFragmentManager)
        }
      }
      is Result.Error -> {
        activity.dismissTranslucentLoadingDialog()
        activity.showErrorDialog(message = it.throwable.getHttpErrorMessage())

        // The view model's publish status is left unchanged on failure, and the adapter is asked
        // to refresh its story status.
        activity.mAdapter.refreshStoryStatus()
      }
      else -> {
        activity.showTranslucentLoadingDialog()
      }
    }
  }
}
