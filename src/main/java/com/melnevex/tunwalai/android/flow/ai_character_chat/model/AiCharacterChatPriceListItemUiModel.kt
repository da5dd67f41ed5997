/*
 * Describes one price list entry, and no field has a default, so each must be passed; only the
 * codes and the text, image and link fields may be null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatPriceListItemUiModel(
    val purchaseCode: String?,
    val price: Int,
    val totalCoin: Int,
    val bonus: Int,
    val description: String?,
    val vipDescription: String?,
    val imageUrl: String?,
    val isLifeTimeVip: Boolean,
    val specialAdditional: Int,
    val shortCode: String?,
    val isPromotion: Boolean,
    val totalCoinExtra: String?,
    val vipExtra: String?,
    val popupImageUrl: String?,
    val popupClickUrl: String?,
)
