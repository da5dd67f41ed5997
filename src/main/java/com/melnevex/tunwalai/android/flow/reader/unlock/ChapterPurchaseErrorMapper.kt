package com.melnevex.tunwalai.android.flow.reader.unlock

import com.melnevex.shared.models.exception.InsufficientCoinException
import com.melnevex.shared.models.exception.InsufficientKeyException
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.kotlin.httpErrorResponse
import com.melnevex.tunwalai.android.kotlin.isClosedSalePurchaseError

import retrofit2.HttpException

/**
 * Rewrites the raw HTTP error thrown by the chapter purchase API into a
 * domain-specific [Throwable]; anything that is not a parsable HTTP error
 * is returned unchanged.
 */
internal fun Exception.toChapterPurchaseError(): Throwable {
    if (this !is HttpException) return this
    // An HttpException whose httpErrorResponse is null is returned as is.
    val error = httpErrorResponse ?: return this
    return when {
        // A 412 carrying a closed-sale message is not treated as missing coins and becomes
        // TunwalaiErrorException.
        code() == 412 && !error.message.isClosedSalePurchaseError() -> {
            InsufficientCoinException(error.message)
        }
        // Only errorNumber 1 means missing keys. Other 400 responses fall through.
        code() == 400 && error.errorNumber == 1 -> InsufficientKeyException(error.message)
        else -> TunwalaiErrorException(error.message)
    }
}
