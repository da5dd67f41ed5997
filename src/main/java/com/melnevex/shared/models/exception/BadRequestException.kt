package com.melnevex.shared.models.exception

/**
 * HTTP 400 from the API, recorded for crash reporting.
 */
class BadRequestException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
