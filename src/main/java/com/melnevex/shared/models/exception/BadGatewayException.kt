package com.melnevex.shared.models.exception

/**
 * HTTP 502 from the API, recorded for crash reporting.
 */
class BadGatewayException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
