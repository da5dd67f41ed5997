/*
 * Describes a banner feed item: text, hex colors, images and an action link with its URL type and
 * optional mission id, plus injectIndex.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

data class AiCharacterFeedSmartBannerUiModel(
    val id: String,
    val injectIndex: Int,
    val actionUrl: String,
    val urlType: String,
    val missionId: String?,
    val title: String,
    val titleColorHex: String,
    val detail: String,
    val detailColorHex: String,
    val badgeUrl: String,
    val backgroundColors: List<String>,
    val borderColors: List<String>,
    val trailingImageUrl: String,
) : AiCharacterFeedItemUiModel
