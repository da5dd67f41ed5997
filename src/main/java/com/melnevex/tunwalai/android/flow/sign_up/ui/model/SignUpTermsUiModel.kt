/*
 * Groups the terms title, an optional updated label and the text blocks.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.model

data class SignUpTermsUiModel(
    val title: String,
    val updatedAtLabel: String?,
    val requiredAccept: Boolean,
    val blocks: List<SignUpTermsBlockUiModel>,
)
