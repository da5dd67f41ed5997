package com.melnevex.shared.models.exception

/**
 * HTTP 405 from the API, recorded for crash reporting.
 */
class MethodNotAllowedException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
