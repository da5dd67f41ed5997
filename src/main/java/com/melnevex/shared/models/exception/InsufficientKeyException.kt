package com.melnevex.shared.models.exception

/**
 * A purchase failed because the member has too few keys.
 */
class InsufficientKeyException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
