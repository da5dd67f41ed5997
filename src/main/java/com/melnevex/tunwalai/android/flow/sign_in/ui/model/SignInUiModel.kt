/*
 * Immutable state for a sign-in form and a forgot-password sheet; defaults give empty text, null
 * messages and both flags false.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.model

/**
 * Every field is a val, so updates must go through copy().
 */
data class SignInUiModel(
    val email: String = "",
    val password: String = "",
    val isPasswordVisible: Boolean = false,
    val emailError: String? = null,
    val passwordError: String? = null,
    val authenticationError: String? = null,
    val isForgotPasswordSheetVisible: Boolean = false,
    val forgotPasswordEmail: String = "",
    val forgotPasswordEmailError: String? = null,
    val forgotPasswordError: String? = null,
    val forgotPasswordSentEmail: String? = null
) {
    val isSignInEnabled: Boolean
        get() = true
}
