package com.melnevex.tunwalai.android.usecase.ai_character_create.model

/**
 * Represents a generated character image, containing the image data encoded as a Base64 string.
 *
 * @property imageDataBase64 The Base64-encoded string representation of the character image.
 */
data class GeneratedCharacterImage(
    val imageDataBase64: String,
)
