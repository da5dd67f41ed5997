package com.melnevex.shared.models.exception

/**
 * HTTP 401 from the API, recorded for crash reporting.
 */
class UnauthorizedException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
