/*
 * Maps a sign-in error message to the caller's invalid-credentials text when it reads as a
 * credentials failure, and otherwise returns it as given. Matching runs on a trimmed, lower-cased,
 * single-spaced copy.
 */
package com.melnevex.tunwalai.android.flow.sign_in.presentation.mapper

import java.util.Locale

internal object SignInAuthenticationErrorMapper {
    fun map(
        message: String,
        invalidCredentialsMessage: String,
    ): String {
        val normalized = message.trim().lowercase(Locale.ROOT)
        val compactMessage = WHITESPACE_REGEX.replace(normalized, " ")

        return if (compactMessage.isInvalidCredentials()) {
            invalidCredentialsMessage
        } else {
            message
        }
    }

    // Generic credential errors, or an error naming both an account identifier and the password.
    private fun String.isInvalidCredentials(): Boolean {
        if (contains("invalid credentials") || contains("bad credentials")) {
            return true
        }

        val hasAccountIdentifier = ACCOUNT_IDENTIFIER_TERMS.any { term ->
            contains(term)
        }

        // For example, "Incorrect email or password" matches through "email", "password" and
        // "incorrect", while "Password expired" has no identifier term and passes through.
        return hasAccountIdentifier &&
            contains("password") &&
            CREDENTIAL_ERROR_TERMS.any { term ->
                contains(term)
            }
    }

    private val WHITESPACE_REGEX = "\\s+".toRegex()
    private val ACCOUNT_IDENTIFIER_TERMS = listOf("username", "user name", "email")
    private val CREDENTIAL_ERROR_TERMS = listOf("invalid", "incorrect", "wrong")
}
