package com.melnevex.shared.models.exception

/**
 * A screen was created without the layout resource it must set.
 */
class NotSetLayoutResIdException(
    override val message: String? = "Layout resource id is not set",
    override val cause: Throwable? = null
) : Throwable(message, cause)
