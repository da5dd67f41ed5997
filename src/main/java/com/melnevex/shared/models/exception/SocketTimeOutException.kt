package com.melnevex.shared.models.exception

/**
 * A request timed out, recorded for crash reporting.
 */
class SocketTimeOutException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
