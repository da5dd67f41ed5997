/*
 * Adapts the request-listener interface to two lambdas, passing a fetched chapter detail to the
 * completion callback and a failure's ErrorInfo to the error callback, both unchanged.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener

class CallServiceGetChapterDetailListener(
    private val onCompleteCallback: (BaseMetaDataNovelContent) -> Unit,
    private val onErrorCallback: (ErrorInfo) -> Unit
) : IRequestListener<BaseMetaDataNovelContent> {

    override fun onComplete(result: BaseMetaDataNovelContent) {
        onCompleteCallback(result)
    }

    override fun onError(errorInfo: ErrorInfo) {
        onErrorCallback(errorInfo)
    }
}
