/*
 * Holds sign-up form state and derives the password checks and sign-up button state from it.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.model

data class SignUpUiModel(
    val displayName: String = "",
    val email: String = "",
    val password: String = "",
    val isPasswordVisible: Boolean = false,
    val displayNameError: String? = null,
    val emailError: String? = null,
    val passwordError: String? = null,
    val isPasswordValidationVisible: Boolean = false,
    val isTermsAccepted: Boolean = false,
) {
    val isPasswordMinLengthValid: Boolean
        get() = password.length >= 8

    val isPasswordLettersAndDigitsValid: Boolean
        get() = password.any { it.isLetter() } && password.any(Char::isDigit)

    val isPasswordValid: Boolean
        get() = isPasswordMinLengthValid && isPasswordLettersAndDigitsValid

    /**
     * Only terms acceptance counts, so invalid fields still leave sign-up enabled.
     */
    val isSignUpEnabled: Boolean
        get() = isTermsAccepted

    /**
     * Stays false for an empty password, even when rules are shown and unmet.
     */
    val hasPasswordRuleError: Boolean
        get() = isPasswordValidationVisible && password.isNotEmpty() && !isPasswordValid

    companion object {
        private val EMAIL_PATTERN = Regex("^[\\w.\\-+]+@([\\w-]+\\.)+[A-Z]{2,4}$", RegexOption.IGNORE_CASE)
    }
}
