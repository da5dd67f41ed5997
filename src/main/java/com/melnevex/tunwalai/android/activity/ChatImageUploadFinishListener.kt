/*
 * Relays a chat image upload pool's outcome to EditStoryDetailActivity: success runs the optional
 * callback, while failure shows an upload error dialog and then hides the translucent loading
 * dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.novel.controller.ChatUploadImagePool

internal class ChatImageUploadFinishListener(
    private val callback: (() -> Unit)?,
    private val activity: EditStoryDetailActivity
) : ChatUploadImagePool.OnFinishTaskListener {

    override fun onCompleteListener(manager: ChatUploadImagePool) {
        // A null callback makes success a no-op here.
        callback?.invoke()
    }

    override fun onFail(manager: ChatUploadImagePool) {
        activity.showErrorDialog(description = activity.getString(R.string.cannot_upload_image_novel))
        activity.dismissTranslucentLoadingDialog()
    }
}
