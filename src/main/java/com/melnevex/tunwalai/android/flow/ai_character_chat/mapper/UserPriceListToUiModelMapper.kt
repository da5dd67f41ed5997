/*
 * Copies a user's price list response into the model for the price list dialog, mapping each item
 * in list order and keeping endedAt and campaignId unchanged.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.mapper

import com.melnevex.shared.models.pricelist.UserPriceListItemResponse
import com.melnevex.shared.models.pricelist.UserPriceListResponse
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListItemUiModel

object UserPriceListToUiModelMapper {
    /**
     * An empty price list gives a dialog model with an empty items list.
     */
    fun map(response: UserPriceListResponse): AiCharacterChatPriceListDialogUiModel =
        AiCharacterChatPriceListDialogUiModel(
            items = response.priceList.map(::mapItem),
            endedAt = response.endedAt,
            campaignId = response.campaignId,
        )

    /**
     * Fields are copied as they are; only the nested popup is flattened, and a null popup leaves
     * both popupImageUrl and popupClickUrl null.
     */
    fun mapItem(item: UserPriceListItemResponse): AiCharacterChatPriceListItemUiModel =
        AiCharacterChatPriceListItemUiModel(
            purchaseCode = item.purchaseCode,
            price = item.price,
            totalCoin = item.totalCoin,
            bonus = item.bonus,
            description = item.description,
            vipDescription = item.vipDescription,
            imageUrl = item.imageUrl,
            isLifeTimeVip = item.isLifeTimeVip,
            specialAdditional = item.specialAdditional,
            shortCode = item.shortCode,
            isPromotion = item.isPromotion,
            totalCoinExtra = item.totalCoinExtra,
            vipExtra = item.vipExtra,
            popupImageUrl = item.popup?.imageUrl,
            popupClickUrl = item.popup?.clickUrl,
        )
}
