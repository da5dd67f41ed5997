/*
 * Links an image-upload pool to the e-book edit activity. When every image task finishes, the
 * draft is sent to the server as an existing chapter. On failure, only the loading overlay is
 * closed.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

class BindInfoUploadListener constructor(val activity: EDitEBookDetailsActivity, val draft: DraftEbookContentInfo?) : EbookUploadImagePool.OnFinishTaskListener {

    override fun onCompleteListener(manager: EbookUploadImagePool) {
        // The `!!` throws if this listener was built with a null draft, so callers must pass one.
        activity.uploadContentToServer(draft!!, false)
    }

    override fun onFail(manager: EbookUploadImagePool) {
        activity.translucentLoading.dismiss()
    }
}
