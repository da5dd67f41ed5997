/*
 * Holds display-ready values for a character detail header: text, preformatted count labels, image
 * URLs, tags, creator details and flags for liked state, creator badges, age restriction and image
 * blurring.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.header

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Counts arrive as ready-made label strings, so nothing here formats numbers; omitted optional
 * fields become empty strings or false, except ageRestrictionMessage, which defaults to a fixed
 * Thai notice.
 */
@StabilityInferred(parameters = 0)
data class AiCharacterHeaderUiModel(
    val characterName: String,
    val highlightQuote: String,
    val chatCountLabel: String,
    val roomCountLabel: String,
    val isLiked: Boolean,
    val likeCountLabel: String,
    val commentCountLabel: String,
    val isOfficialCreator: Boolean,
    val isOriginalCreator: Boolean = false,
    val tags: List<String>,
    val creatorName: String,
    val creatorId: String = "",
    val creatorMelnevexId: String = "",
    val requiresAgeRestrictedBadge: Boolean,
    val coverImageUrl: String,
    val backgroundImageUrl: String,
    val ageRestrictionMessage: String = "ตัวละครนี้ถูกกำหนดให้มีเนื้อหาสำหรับผู้ใหญ่ ที่มีอายุ 18 ปีขึ้นไปโปรดใช้วิจารณญาณในการใช้งาน",
    val illustratorName: String = "",
    val isImageBlurred: Boolean = false,
)
