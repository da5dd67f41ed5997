package com.melnevex.shared.models.exception

/**
 * The chapter asked for is locked: it has to be bought before it can be read.
 */
class TunwalaiReaderNotPurchaseException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
