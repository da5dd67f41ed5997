/*
 * Maps a promote-story request's result onto the comic detail screen. Any state that is neither
 * Success nor Error shows the loading overlay, and the other two hide it.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity

import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage

import java.time.OffsetDateTime
import java.time.ZoneOffset

import kotlinx.coroutines.flow.FlowCollector

class EditComicDetailPromoteStoryCollector(private val activity: EditComicDetailActivity) :
    FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value is Result.Success) {
            activity.translucentLoading.dismiss()
            // The response carries only a Boolean, so the promote time is the device's current UTC
            // time, formatted as a GMT string before it goes into the view model.
            val promoteDate = DateUtils.parseDateToGMTString(OffsetDateTime.now(ZoneOffset.UTC))
            activity.editComicDetailViewModel.updatePromoteDateTime(promoteDate)
            activity.setResult(Activity.RESULT_OK)
        } else if (value is Result.Error) {
            activity.translucentLoading.dismiss()
            activity.showErrorDialog(message = value.throwable.getHttpErrorMessage())
        } else {
            activity.translucentLoading.show()
        }
    }
}
