/*
 * Reacts to the delete-chapter request result, always dismissing the loading overlay first. A
 * successful delete finishes the activity with result code -2, and a reported failure shows the
 * server's message in a toast. A 404 error finishes with RESULT_CANCELED, and any other error
 * shows a dialog.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.widget.Toast
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener

class DeleteChapterRequestListener(
    private val activity: EDitChapterNovelActivity
) :  IRequestListener<CoreBooleanModel> {

    override fun onComplete(result: CoreBooleanModel) {
        activity.dismissTranslucentLoading()
        if (result.data.isSuccess) {
            // -2: result code for a deleted chapter
            activity.setResult(-2)
            activity.finish()
        } else {
            Toast.makeText(
                activity,
                result.data.userMessage ?: "Error",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoading()
        if (errorInfo.code == 404) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        } else {
            // Skips the dialog once the activity is finishing or destroyed.
            if (!(activity.isFinishing || activity.isDestroyed)) {
                activity.showErrorDialog(description = errorInfo.message)
            }
        }
    }
}
