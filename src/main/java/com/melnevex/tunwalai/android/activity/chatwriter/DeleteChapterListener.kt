/*
 * Closes the chat editor after a chapter-delete request succeeds, or keeps it open with a message
 * when the server refuses.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import android.app.Activity
import android.widget.Toast
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener

class DeleteChapterListener(private val activity: EditChatActivity) : IRequestListener<CoreBooleanModel> {
    override fun onComplete(result: CoreBooleanModel) {
        activity.dismissTranslucentLoading()
        if (result.data.isSuccess) {
            activity.setResult(-2)
            activity.finish()
        } else {
            // A refused delete keeps the screen open and shows a toast, falling back to "Error"
            // when the server sends no message.
            Toast.makeText(activity, result.data.userMessage ?: "Error", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoading()
        // A 404 also closes the screen, but with RESULT_CANCELED instead of -2.
        if (errorInfo.code == 404) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        } else {
            // The dialog is skipped when the activity is already finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.showErrorDialog(description = errorInfo.message)
            }
        }
    }
}
