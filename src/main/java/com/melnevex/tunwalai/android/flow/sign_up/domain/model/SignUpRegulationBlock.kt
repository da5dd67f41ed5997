/*
 * One block of the terms, with an id, type string, text and style ranges.
 */
package com.melnevex.tunwalai.android.flow.sign_up.domain.model

data class SignUpRegulationBlock(
    val id: String,
    val type: String,
    val text: String,
    val styleRanges: List<SignUpRegulationStyleRange>,
)
