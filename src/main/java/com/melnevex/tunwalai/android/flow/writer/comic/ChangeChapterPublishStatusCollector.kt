/*
 * Reacts to each Result of a chapter publish-status request. Success dismisses the loading
 * overlay, stores the status in the view model and sends an analytics event. Error dismisses the
 * overlay and shows the HTTP error message, and any other value shows the overlay.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector

class ChangeChapterPublishStatusCollector(
  private val activity: EditComicDetailActivity,
  private val chapterId: String,
  private val status: Int,
  private val info: EditComicDetailItem.ChapterInfo
) : FlowCollector<Result<Boolean>> {
  override suspend fun emit(value: Result<Boolean>) {
    when (value) {
      is Result.Success -> {
        activity.translucentLoading.dismiss()
        activity.editComicDetailViewModel.updateChapterStatus(chapterId, status)

        // A null from getServerDateTime becomes an empty string, so copyInfo still receives a
        // String.
        val amplitudeUpdateTime = DateTimeUtils.getServerDateTime(OffsetDateTime.now()).orEmpty()
        activity.trackAmplitudePublishChapter(info.copyInfo(updateDate = amplitudeUpdateTime, status = status))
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
