/*
 * Turns a list of character responses into the creator-characters section of the detail screen,
 * with one item per character in input order. map builds every item through mapItem and returns
 * null instead of a section when the list is empty, so callers can leave the section out.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.mapper

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterCreatorCharactersItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterCreatorCharactersSectionUiModel
import com.melnevex.tunwalai.android.utils.NumberUtils

internal object AiCharacterCreatorCharactersSectionUiModelMapper {
    fun map(
        characters: List<AiCharacterResponseModel>,
    ): AiCharacterCreatorCharactersSectionUiModel? {
        // Items are mapped before the emptiness check, so an empty input yields null rather than a
        // section with no items.
        val items = characters.map(::mapItem)
        if (items.isEmpty()) return null

        return AiCharacterCreatorCharactersSectionUiModel(
            title = "ตัวละครจาก Creator เดียวกัน",
            viewAllLabel = "ดูทั้งหมด",
            items = items,
        )
    }

    fun mapItem(character: AiCharacterResponseModel): AiCharacterCreatorCharactersItemUiModel {
        // Lowercasing lets "Exclusive" or "EXCLUSIVE" set isOfficial just as "exclusive" does; any
        // other value leaves both badge flags false.
        val badgeType = character.badgeType.lowercase()
        return AiCharacterCreatorCharactersItemUiModel(
            id = character.id,
            displayName = character.name.orEmpty(),
            tagline = character.tagline.orEmpty(),
            chatCountLabel = NumberUtils.getShortNumberFormatted(character.messageCount),
            imageUrl = character.imageUrl,
            isOfficial = badgeType == "exclusive",
            isOriginal = badgeType == "original",
            isImageAiGenerated = character.isImageAiGenerated == true,
            isImageBlurred = character.isImageBlurred,
        )
    }
}
