package com.melnevex.shared.models.exception

/**
 * HTTP 402 from the API, recorded for crash reporting.
 */
class PaymentRequiredException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
