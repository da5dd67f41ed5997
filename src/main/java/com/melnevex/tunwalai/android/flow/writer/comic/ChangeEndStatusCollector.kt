/*
 * Reacts to each Result of an end-status change request. Other values show the loading overlay,
 * and Error dismisses it and shows the HTTP error message. Success dismisses it and stores isEnd
 * in the view model.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

class ChangeEndStatusCollector(
  private val activity: EditComicDetailActivity,
  private val isEnd: Boolean
) : FlowCollector<Result<Boolean>> {
  override suspend fun emit(value: Result<Boolean>) {
    when (value) {
      is Result.Success -> {
        activity.translucentLoading.dismiss()
        activity.editComicDetailViewModel.updateEndStatus(isEnd)
        // Only the success path marks the activity result OK, so a failed request leaves the
        // caller's result untouched.
        activity.setResult(Activity.RESULT_OK)
      }
      is Result.Error -> {
        activity.translucentLoading.dismiss()
        activity.showErrorDialog(message = value.throwable.getHttpErrorMessage())
      }
      else -> {
        activity.translucentLoading.show()
      }
    }
  }
}
