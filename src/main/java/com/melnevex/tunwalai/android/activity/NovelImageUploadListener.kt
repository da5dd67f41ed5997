/*
 * Reacts to a novel-image upload pool: on success it runs the required callback, and on failure it
 * closes the loading overlay and shows an error.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool

class NovelImageUploadListener(
    private val callback: () -> Unit,
    private val activity: EditStoryDetailActivity
) : NovelUploadImagePool.OnFinishTaskListener {

    override fun onCompleteListener(manager: NovelUploadImagePool) {
        return callback()
    }

    override fun onFail(manager: NovelUploadImagePool) {
        // Here the overlay is dismissed before the error dialog is shown.
        activity.dismissTranslucentLoadingDialog()
        activity.showErrorDialog(
            description = activity.getString(R.string.message_250)
        )
    }
}
