/*
 * Holds one terms block: its text plus styled spans over character ranges.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.model

data class SignUpTermsBlockUiModel(
    val id: String,
    val text: String,
    val spans: List<SignUpTermsTextSpanUiModel>,
)
