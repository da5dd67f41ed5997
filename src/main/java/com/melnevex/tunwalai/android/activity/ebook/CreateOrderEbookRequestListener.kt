/*
 * Adapts the callback-style request listener for ebook order creation into a single Result
 * callback: a reply passes on its data as a success, and an error becomes a failure.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.models.CoreCreateOrderEbookModel
import com.melnevex.shared.models.CreateOrderEbookModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener

class CreateOrderEbookRequestListener(
    private val completion: (Result<CreateOrderEbookModel>) -> Unit
) :
    IRequestListener<CoreCreateOrderEbookModel> {

    override fun onComplete(result: CoreCreateOrderEbookModel) {
        completion.invoke(Result.success(result.data))
    }

    override fun onError(errorInfo: ErrorInfo) {
        // Only the error message carries over into the Exception; the other fields of ErrorInfo
        // are dropped.
        completion.invoke(Result.failure(java.lang.Exception(errorInfo.errorMessage)))
    }
}
