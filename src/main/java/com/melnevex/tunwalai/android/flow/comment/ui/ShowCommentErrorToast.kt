/*
 * Shows a short toast with the message, using a generic error string when the message is empty or
 * only whitespace.
 */
package com.melnevex.tunwalai.android.flow.comment.ui

import android.content.Context
import android.widget.Toast
import com.melnevex.tunwalai.android.R
import kotlin.text.isBlank

internal fun Context.showCommentErrorToast(message: String) {
    val toastMessage = if (message.isBlank()) {
        getString(R.string.common_unknown_error)
    } else {
        message
    }

    Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
}
