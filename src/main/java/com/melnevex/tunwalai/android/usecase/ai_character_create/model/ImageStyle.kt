/*
 * Describes one image style; the image URL and prompt may be null.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create.model

data class ImageStyle(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val prompt: String?,
)
