package com.melnevex.shared.models.exception

/**
 * HTTP 415 from the API, recorded for crash reporting.
 */
class UnsupportedMediaTypeException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
