package com.melnevex.shared.models.exception

/**
 * A request failed for a reason no other type covers, recorded for crash reporting.
 */
class AnotherErrorException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
