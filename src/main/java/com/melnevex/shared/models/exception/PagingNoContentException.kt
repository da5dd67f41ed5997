package com.melnevex.shared.models.exception

/**
 * The first page of a paged list came back empty, so the screen shows its empty state.
 */
class PagingNoContentException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
