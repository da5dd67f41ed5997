package com.melnevex.shared.models.exception

/**
 * Reading progress could not be saved; the message says what was missing.
 */
class SaveReadInformationException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
