/*
 * Reacts to the result of a chat-image upload pool: on success it runs the optional callback, and
 * on failure it shows an error dialog and closes the loading overlay.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.novel.controller.ChatUploadImagePool

class ChatImageUploadListener(
    private val callback: (() -> Unit)?,
    private val activity: EditStoryDetailActivity
) : ChatUploadImagePool.OnFinishTaskListener {
    override fun onCompleteListener(manager: ChatUploadImagePool) {
        // With a null callback, completion does nothing.
        callback?.invoke()
    }

    override fun onFail(manager: ChatUploadImagePool) {
        activity.showErrorDialog(
            description = activity.getString(R.string.message_250)
        )
        activity.dismissTranslucentLoadingDialog()
    }

}
