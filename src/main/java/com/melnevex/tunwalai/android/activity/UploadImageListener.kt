/*
 * Wraps another upload-pool listener and forwards both completion and failure to it unchanged,
 * with the same pool instance.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool

class UploadImageListener constructor(private val listener: EbookUploadImagePool.OnFinishTaskListener) : EbookUploadImagePool.OnFinishTaskListener {

    override fun onCompleteListener(manager: EbookUploadImagePool) {
        listener.onCompleteListener(manager)
    }

    override fun onFail(manager: EbookUploadImagePool) {
        listener.onFail(manager)
    }
}
