package com.melnevex.shared.models.exception

/**
 * HTTP 504 from the API, recorded for crash reporting.
 */
class GatewayTimeoutException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
