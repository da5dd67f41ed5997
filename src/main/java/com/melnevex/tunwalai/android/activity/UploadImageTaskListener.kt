/*
 * Forwards both finish events of an image-upload pool, completion and failure, to the wrapped
 * listener, passing the same pool along unchanged.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool

class UploadImageTaskListener(
    private val listener: NovelUploadImagePool.OnFinishTaskListener
) : NovelUploadImagePool.OnFinishTaskListener {

    override fun onCompleteListener(
        manager: NovelUploadImagePool
    ) = listener.onCompleteListener(manager)

    override fun onFail(
        manager: NovelUploadImagePool
    ) = listener.onFail(manager)
}
