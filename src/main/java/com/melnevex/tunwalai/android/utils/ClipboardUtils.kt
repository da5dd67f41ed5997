/*
 * Copies text to the system clipboard and can run a callback once the clipboard reports that exact
 * text as its primary clip. A listener is registered first, then the clip is set, and the listener
 * removes itself on the matching change.
 */
package com.melnevex.tunwalai.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object ClipboardUtils {

    fun copyToClipboard(
        context: Context,
        textToCopy: String,
        callback: (() -> Unit)? = null,
    ) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The listener is added before setPrimaryClip so that the change made by this call is
        // seen. It stays registered until a change arrives whose first item's text equals
        // textToCopy.
        clipboardManager.addPrimaryClipChangedListener(object : ClipboardManager.OnPrimaryClipChangedListener {
            override fun onPrimaryClipChanged() {
                val clipData = clipboardManager.primaryClip
                val clipText = clipData?.getItemAt(0)?.text?.toString()
                if (clipText == textToCopy) {
                    callback?.invoke()
                    // Remove the listener to avoid multiple invocations
                    clipboardManager.removePrimaryClipChangedListener(this)
                }
            }
        })
        // Set the text to copy to the clipboard
        val clipData = ClipData.newPlainText(textToCopy, textToCopy)
        clipboardManager.setPrimaryClip(clipData)
    }
}
