package com.melnevex.shared.models.exception

/**
 * HTTP 403 from the API, recorded for crash reporting.
 */
class ForbiddenException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
