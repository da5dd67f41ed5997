/*
 * Registration terms: id, title, required-acceptance flag, optional creation text and an ordered
 * list of blocks.
 */
package com.melnevex.tunwalai.android.flow.sign_up.domain.model

data class SignUpRegulation(
    val id: Long,
    val title: String,
    val requiredAccept: Boolean,
    val createdAt: String?,
    val blocks: List<SignUpRegulationBlock>,
)
