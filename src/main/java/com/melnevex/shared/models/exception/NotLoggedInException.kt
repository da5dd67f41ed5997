/*
 * Throwable whose message defaults to "Not Logged-In" unless callers pass one.
 */
package com.melnevex.shared.models.exception

class NotLoggedInException(
    override val message: String? = "Not Logged-In",
    override val cause: Throwable? = null
) : Throwable(message, cause)
