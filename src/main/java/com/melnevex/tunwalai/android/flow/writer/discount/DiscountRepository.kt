/*
 * Declares the suspend operations for a story's discounts, flash sales and TunMaoMao data, each
 * keyed by melnevexId and storyId. Some calls return the shared Result wrapper and others return a
 * nullable model or Boolean, so callers must handle both styles.
 */
package com.melnevex.tunwalai.android.flow.writer.discount

import com.melnevex.shared.models.TunMaoMaoReponseModel
import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.SetStoryFlashSaleV2RequestModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.tunwalai.android.common.Result

interface DiscountRepository {
    suspend fun getDiscountList(melnevexId: String, storyId: String): Result<DiscountTierInfo>
    suspend fun getFlashSale(melnevexId: String, storyId: String): WriterPromotionResponseModel?
    suspend fun saveCampaign(
        melnevexId: String,
        storyId: String,
        body: SetStoryFlashSaleV2RequestModel
    ): Boolean?

    suspend fun cancelPromotionFlashSale(melnevexId: String, storyId: String): Boolean?
    suspend fun changeDiscount(
        melnevexId: String,
        storyId: String,
        discount: Int
    ): Result<Unit>

    suspend fun getTunMaoMao(melnevexId: String, storyId: String): Result<TunMaoMaoReponseModel>
}
