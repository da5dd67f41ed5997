/*
 * Input for the creator preview: whose characters to list, which one to skip, and how many to
 * return, which defaults to 10.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

data class GetCreatorCharactersPreviewParams(
    val userId: String,
    val excludeCharacterId: String,
    val limit: Int = 10,
)
