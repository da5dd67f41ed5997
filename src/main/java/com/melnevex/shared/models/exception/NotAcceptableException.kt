package com.melnevex.shared.models.exception

/**
 * HTTP 406 from the API, recorded for crash reporting.
 */
class NotAcceptableException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
