/*
 * Turns an AI character response into the feed's card model, so profile characters reuse the feed
 * card. Counts become short number labels, and the creator name gets a prefixed label.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.utils.NumberUtils

/**
 * The response has no link or colour: linkUrl is always empty and backgroundColor always null
 * here; missing text fields become empty strings.
 */
internal fun AiCharacterResponseModel.toFeedCharacterUiModel(): AiCharacterFeedCharacterUiModel {
    // Lowercasing makes the badge match case-insensitive, so "EXCLUSIVE" also sets isOfficial; a
    // null badge becomes empty and sets neither flag.
    val normalizedBadgeType = badgeType.orEmpty().lowercase()
    return AiCharacterFeedCharacterUiModel(
        id = id,
        linkUrl = "",
        displayName = name.orEmpty(),
        description = tagline.orEmpty(),
        imageUrl = imageUrl,
        storyImageUrl = backgroundImageUrl,
        creatorLabel = formatCreatorLabel(creator.name.orEmpty()),
        chatCountLabel = NumberUtils.getShortNumberFormatted(chatCount),
        messageCountLabel = NumberUtils.getShortNumberFormatted(messageCount),
        backgroundColor = null,
        isOfficial = normalizedBadgeType == "exclusive",
        isOriginal = normalizedBadgeType == "original",
        isImageAiGenerated = isImageAiGenerated ?: false,
        isImageBlurred = isImageBlurred,
        tags = tags.orEmpty().mapNotNull { it.name },
    )
}

/**
 * A blank name, including one made only of spaces, gives an empty label rather than a bare prefix;
 * any other name follows the prefix unchanged.
 */
internal fun formatCreatorLabel(creatorName: String): String {
    if (creatorName.isBlank()) {
        return ""
    }
    return "ชื่อผู้สร้าง: $creatorName"
}
