package com.melnevex.shared.models.exception

/**
 * A list came back empty, so the screen shows its empty state.
 */
class NoContentException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
