package com.melnevex.shared.models.exception

/**
 * HTTP 503 from the API, recorded for crash reporting.
 */
class ServiceUnavailableException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
