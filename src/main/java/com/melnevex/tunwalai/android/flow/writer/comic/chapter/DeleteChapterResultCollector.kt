/*
 * Handles the result of deleting the chapter on the edit screen. Any state other than success or
 * error shows the loading dialog; failure shows the HTTP error text and then hides the loader.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.app.Activity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

class DeleteChapterResultCollector(
        private val activity: EditComicChapterActivity
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        when (value) {
            is Result.Success -> {
                activity.translucentLoadingDialog.dismiss()
                // RESULT_OK is set before finish() so the screen that launched this one receives
                // it.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            is Result.Error -> {
                activity.showErrorDialog(message = value.throwable.getHttpErrorMessage())
                activity.translucentLoadingDialog.dismiss()
            }
            else -> activity.translucentLoadingDialog.show()
        }
    }
}
