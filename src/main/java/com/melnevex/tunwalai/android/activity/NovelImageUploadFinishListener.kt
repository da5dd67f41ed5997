/*
 * Relays a novel image upload pool's outcome to EditStoryDetailActivity: success runs the required
 * callback, while failure hides the translucent loading dialog before showing an upload error
 * dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool

internal class NovelImageUploadFinishListener(
    private val callback: () -> Unit,
    private val activity: EditStoryDetailActivity
) : NovelUploadImagePool.OnFinishTaskListener {

    override fun onCompleteListener(manager: NovelUploadImagePool) {
        // This listener does not dismiss the loading dialog on success.
        callback.invoke()
    }

    override fun onFail(manager: NovelUploadImagePool) {
        activity.dismissTranslucentLoadingDialog()
        activity.showErrorDialog(description = activity.getString(R.string.cannot_upload_image_novel))
    }
}
