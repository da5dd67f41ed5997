/*
 * Connects the chat image upload pool to the editor. Completion runs the optional callback, if one
 * was given. Failure shows the unfinished-upload error dialog and does not call it.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.novel.controller.ChatUploadImagePool

class UploadImagePoolListener(private val callback: (() -> Unit)?, private val activity: EditChatActivity) :
    ChatUploadImagePool.OnFinishTaskListener {
    override fun onCompleteListener(manager: ChatUploadImagePool) {
        callback?.let { it() }
    }

    override fun onFail(manager: ChatUploadImagePool) {
        activity.showErrorDialog(description = activity.getString(R.string.upload_chat_unfinished))
    }
}
