package com.melnevex.shared.models.exception

/**
 * HTTP 500 from the API, recorded for crash reporting.
 */
class InternalServerErrorException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
