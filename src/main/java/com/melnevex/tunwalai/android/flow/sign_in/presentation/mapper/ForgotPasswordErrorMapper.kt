/*
 * Replaces a server error containing the invalid-id phrase with the caller's account-not-found
 * text; any other message is returned unchanged.
 */
package com.melnevex.tunwalai.android.flow.sign_in.presentation.mapper

import java.util.Locale

internal object ForgotPasswordErrorMapper {
    fun map(
        message: String,
        accountNotFoundMessage: String,
    ): String {
        val normalized = message.trim().lowercase(Locale.ROOT)
        // Line breaks or doubled spaces collapse to one space, so the phrase still matches.
        val compactMessage = WHITESPACE_REGEX.replace(normalized, " ")
        return if (compactMessage.contains("invalid melnevex id")) {
            accountNotFoundMessage
        } else {
            message
        }
    }

    private val WHITESPACE_REGEX = "\\s+".toRegex()
}
