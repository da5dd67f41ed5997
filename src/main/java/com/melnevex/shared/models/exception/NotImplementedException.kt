package com.melnevex.shared.models.exception

/**
 * HTTP 501 from the API, recorded for crash reporting.
 */
class NotImplementedException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
