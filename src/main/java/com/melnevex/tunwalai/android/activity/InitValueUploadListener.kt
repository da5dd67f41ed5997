/*
 * Links an image-upload pool to the e-book edit activity. When the upload finishes, the draft is
 * sent to the server, and `isNewChapter` says whether it is a new chapter. On failure, the loading
 * overlay is closed.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

class InitValueUploadListener constructor(private val activity: EDitEBookDetailsActivity, private val draft: DraftEbookContentInfo?, private val isNewChapter: Boolean) : EbookUploadImagePool.OnFinishTaskListener {

    override fun onCompleteListener(manager: EbookUploadImagePool) {
        // The `!!` throws if the listener was built with a null draft.
        activity.uploadContentToServer(draft!!, isNewChapter)
    }

    override fun onFail(manager: EbookUploadImagePool) {
        activity.translucentLoading.dismiss()
    }
}
