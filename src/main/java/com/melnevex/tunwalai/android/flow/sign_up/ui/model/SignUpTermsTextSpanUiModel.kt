/*
 * Styles the characters from start up to, not including, endExclusive.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.model

data class SignUpTermsTextSpanUiModel(
    val start: Int,
    val endExclusive: Int,
    val style: SignUpTermsTextStyle,
)
