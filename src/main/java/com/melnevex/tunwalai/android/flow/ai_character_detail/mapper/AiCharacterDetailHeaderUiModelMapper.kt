/*
 * Maps one character response into the detail header: name and tagline, like state, four count
 * labels, creator badges, tags, creator identity, images and the mature-content notice. Nullable
 * strings are flattened to empty strings or to a fallback URL.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.mapper

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.header.AiCharacterHeaderUiModel
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.mapper.Mapper

internal object AiCharacterDetailHeaderUiModelMapper : Mapper<AiCharacterResponseModel, AiCharacterHeaderUiModel> {
    /**
     * This text is set as ageRestrictionMessage for every character, mature or not; the mature
     * flag travels separately as requiresAgeRestrictedBadge.
     */
    private const val DefaultMatureContentMessage =
        "ตัวละครนี้ถูกกำหนดให้มีเนื้อหาสำหรับผู้ใหญ่ ที่มีอายุ 18 ปีขึ้นไปโปรดใช้วิจารณญาณในการใช้งาน"

    override fun map(data: AiCharacterResponseModel): AiCharacterHeaderUiModel {
        // A null badge type becomes an empty string here, which leaves both creator badge flags
        // false.
        val badgeType = data.badgeType.orEmpty().lowercase()
        // Tags with a null name are kept as empty strings rather than dropped, so the tag count
        // matches the input.
        val baseTags = data.tags.orEmpty().map { it.name.orEmpty() }

        return AiCharacterHeaderUiModel(
            characterName = data.name.orEmpty(),
            highlightQuote = data.tagline.orEmpty(),
            isLiked = data.isLiked,
            likeCountLabel = NumberUtils.getShortNumberFormatted(data.likeCount),
            commentCountLabel = NumberUtils.getShortNumberFormatted(data.commentCount),
            chatCountLabel = NumberUtils.getShortNumberFormatted(data.messageCount),
            roomCountLabel = NumberUtils.getShortNumberFormatted(data.chatCount),
            isOfficialCreator = badgeType == "exclusive",
            isOriginalCreator = badgeType == "original",
            tags = if (data.isImageAiGenerated == true) baseTags + "AI Image" else baseTags,
            creatorName = data.creator.name.orEmpty(),
            creatorId = data.creator.id.orEmpty(),
            creatorMelnevexId = data.creator.melnevexNumericId?.takeIf { value: Int -> value != 0 }?.toString().orEmpty(),
            requiresAgeRestrictedBadge = data.isMatureContent,
            coverImageUrl = data.imageUrl.orEmpty(),
            backgroundImageUrl = data.backgroundImageUrl ?: data.imageUrl.orEmpty(),
            ageRestrictionMessage = DefaultMatureContentMessage,
            illustratorName = data.illustratorName.orEmpty(),
            isImageBlurred = data.isImageBlurred,
        )
    }
}
