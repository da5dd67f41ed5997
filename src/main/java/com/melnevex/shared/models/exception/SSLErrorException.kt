package com.melnevex.shared.models.exception

/**
 * A request failed in the TLS handshake, recorded for crash reporting.
 */
class SSLErrorException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
