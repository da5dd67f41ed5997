package com.melnevex.shared.models.exception

/**
 * HTTP 404 from the API: the thing asked for does not exist (or no longer does).
 */
class NotFoundException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
