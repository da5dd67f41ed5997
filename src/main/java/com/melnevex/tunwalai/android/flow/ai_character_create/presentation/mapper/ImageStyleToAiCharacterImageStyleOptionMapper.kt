/*
 * Maps each image style to a style option one to one, in input order. The style's name becomes the
 * option label and its image URL becomes the thumbnail.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterImageStyleOption
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.ImageStyle

object ImageStyleToAiCharacterImageStyleOptionMapper {

    fun map(from: ImageStyle): AiCharacterImageStyleOption {
        return AiCharacterImageStyleOption(
            id = from.id,
            label = from.name,
            thumbnailUrl = from.imageUrl
        )
    }

    fun mapList(from: List<ImageStyle>): List<AiCharacterImageStyleOption> {
        return from.map(::map)
    }

}
