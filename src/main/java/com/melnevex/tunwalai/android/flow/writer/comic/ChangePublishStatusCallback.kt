package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage

/**
 * Sends a copy of comicEditorModel with the new publishStatus. The activity's model itself is not
 * replaced here.
 */
suspend fun changePublishStatusCallback(activity: EditComicDetailActivity, melnevexId: String, status: Int) {
  activity.editComicDetailViewModel.editComicStory(
    authorId = melnevexId,
    storyId = activity.storyId,
    imageFile = null,
    comicEditorModel = activity.comicEditorModel.copy(publishStatus = status)

  ).collect {
    when (it) {
      is Result.Success -> {
        activity.dismissTranslucentLoadingDialog()
        activity.editComicDetailViewModel.updatePublishStatus(status)
        // Marks the activity result OK so the caller sees that the publish status changed.
        activity.setResult(Activity.RESULT_OK)

        // Only status 1 offers the promotion sheet. The right button opens the promote template
        // screen.
        if (status == 1) {
          ConfirmOptionBottomSheet.newInstance(
            title = activity.getString(R.string.str_template_ads_popup),
            resImage = R.drawable.ic_rect_ads,
            leftBtnText = activity.getString(R.string.str_template_later),
            rightBtnText = activity.getString(R.string.str_template_take_look),
            label = activity.getString(R.string.str_promote_comic),
            onClickRightBtn = object : ConfirmOptionBottomSheet.OnCallbackListener {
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

        // The adapter's story status is refreshed even after a failed request.
        activity.mAdapter.refreshStoryStatus()
      }
      else -> {
        activity.showTranslucentLoadingDialog()
      }
    }
  }
}
