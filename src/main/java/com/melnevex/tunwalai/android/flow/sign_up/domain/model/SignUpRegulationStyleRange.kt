/*
 * Names a style for a span given by an integer offset and length.
 */
package com.melnevex.tunwalai.android.flow.sign_up.domain.model

data class SignUpRegulationStyleRange(
    val style: String,
    val offset: Int,
    val length: Int,
)
