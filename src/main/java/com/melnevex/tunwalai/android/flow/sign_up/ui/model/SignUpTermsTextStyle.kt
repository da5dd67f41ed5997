package com.melnevex.tunwalai.android.flow.sign_up.ui.model

/**
 * Style of a span in the sign-up terms text; SignUpTermsBlockItemContent turns each into a
 * SpanStyle.
 */
enum class SignUpTermsTextStyle {
    Bold,
    Italic,
    Underline,
}
