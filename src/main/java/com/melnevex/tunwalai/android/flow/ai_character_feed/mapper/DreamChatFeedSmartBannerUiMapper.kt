/*
 * Turns smart banner config models into feed banner UI models, dropping invalid entries and
 * filling styling defaults. mapAll runs map on each model and discards nulls, so its result can be
 * shorter than its input. The resulting injectIndex values are what the injector uses for
 * placement.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.firebase.model.DreamChatFeedSmartBannerModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSmartBannerUiModel

@StabilityInferred(parameters = 0)
object DreamChatFeedSmartBannerUiMapper {
    /**
     * Used when every configured background color is blank or the list is empty.
     */
    @JvmField
    val defaultBackgroundColors = listOf("#121212", "#121212")

    @JvmField
    val defaultBorderColors = listOf("#2E2E2E")

    fun mapAll(models: List<DreamChatFeedSmartBannerModel>): List<AiCharacterFeedSmartBannerUiModel> =
        models.mapNotNull { model -> map(model) }

    /**
     * A banner is skipped unless it has a non-negative injectIndex, a non-blank action URL and a
     * non-blank title. Text fields are trimmed. Blank colors default to #FFFFFF for the title and
     * #DDDDDD for the detail.
     */
    fun map(model: DreamChatFeedSmartBannerModel): AiCharacterFeedSmartBannerUiModel? {
        if (model.injectIndex < 0) return null
        if (model.actionUrl.isBlank()) return null
        if (model.layout.title.isBlank()) return null

        return AiCharacterFeedSmartBannerUiModel(
            id = buildId(model),
            injectIndex = model.injectIndex,
            actionUrl = model.actionUrl,
            urlType = model.urlType.trim(),
            missionId = model.missionId,
            title = model.layout.title.trim(),
            titleColorHex = model.layout.titleColor.ifBlank { "#FFFFFF" },
            detail = model.layout.detail.trim(),
            detailColorHex = model.layout.detailColor.ifBlank { "#DDDDDD" },
            badgeUrl = model.layout.badgeUrl.trim(),
            backgroundColors = model.layout.backgroundColors
                .filter { it.isNotBlank() }
                .ifEmpty { defaultBackgroundColors },
            borderColors = model.layout.borderColors
                .filter { it.isNotBlank() }
                .ifEmpty { defaultBorderColors },
            trailingImageUrl = model.layout.tailingImageUrl.trim(),
        )
    }

    /**
     * Hashes the injectIndex, action URL and untrimmed title joined by "-". For example, index 3
     * hashes "3-url-title". Banners equal in all three fields share an id, and the hash may be
     * negative.
     */
    fun buildId(model: DreamChatFeedSmartBannerModel): String {
        return "smart-banner-${
            listOf(
                model.injectIndex,
                model.actionUrl,
                model.layout.title,
            ).joinToString("-").hashCode()
        }"
    }
}
