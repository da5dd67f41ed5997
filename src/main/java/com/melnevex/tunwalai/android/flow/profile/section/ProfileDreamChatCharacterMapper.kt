package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.utils.NumberUtils

/**
 * creativeId and align are always empty and type always null here; missing text fields become
 * empty strings.
 */
internal fun AiCharacterResponseModel.toFeedCharacterUiModel(): AiCharacterFeedCharacterUiModel {
    // Badge matching ignores case; a null or unrecognised badge sets neither exclusive nor
    // original.
    val normalizedBadgeType = badgeType.orEmpty().lowercase()
    return AiCharacterFeedCharacterUiModel(
        id = id,
        creativeId = "",
        name = name.orEmpty(),
        tagline = tagline.orEmpty(),
        imageUrl = imageUrl,
        align = "",
        backgroundImageUrl = backgroundImageUrl,
        creatorName = formatCreatorLabel(creator.name.orEmpty()),
        chatCount = NumberUtils.getShortNumberFormatted(chatCount),
        messageCount = NumberUtils.getShortNumberFormatted(messageCount),
        type = null,
        isExclusive = normalizedBadgeType == "exclusive",
        isOriginal = normalizedBadgeType == "original",
        isImageAIGenerated = isImageAiGenerated ?: false,
        isImageBlurred = isImageBlurred,
        tags = tags.orEmpty().mapNotNull { it.name },
    )
}

internal fun formatCreatorLabel(creatorName: String): String {
    // A blank name yields no label at all rather than the prefix alone.
    if (creatorName.isBlank()) {
        return ""
    }
    return "ชื่อผู้สร้าง: $creatorName"
}
