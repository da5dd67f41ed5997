/*
 * Throwable whose message defaults to fixed Thai text; callers may override message and cause.
 */
package com.melnevex.shared.models.exception

class InsufficientVideoTicketException(
    override val message: String? = "จำนวน Video Ticket ไม่พอ",
    override val cause: Throwable? = null
) : Throwable(message, cause)
