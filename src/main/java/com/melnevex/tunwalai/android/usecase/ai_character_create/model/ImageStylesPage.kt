/*
 * Holds one page of image styles with a nullable nextCursor and an isEnd flag.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create.model

data class ImageStylesPage(
    val items: List<ImageStyle>,
    val nextCursor: String?,
    val isEnd: Boolean,
)
