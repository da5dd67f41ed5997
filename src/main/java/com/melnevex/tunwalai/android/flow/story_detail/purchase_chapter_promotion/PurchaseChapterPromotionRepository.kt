/*
 * Declares the suspend data calls for one story's chapter promotion: the promotion list, the
 * paywall details, buying all promotion chapters and read permission. Each call takes the same
 * melnevexId and storyId pair and may return null.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.FlashSaleResponseModel
import com.melnevex.shared.models.story_detail.PromotionChapterPayWallResponseModel
import com.melnevex.tunwalai.android.api.data.ReaderAccessNetwork

interface PurchaseChapterPromotionRepository {
    suspend fun getChapterPromotionList(
        melnevexId: String,
        storyId: String
    ): FlashSaleResponseModel?

    suspend fun getPromotionChapterPaywall(
        melnevexId: String,
        storyId: String
    ): PromotionChapterPayWallResponseModel?

    suspend fun purchaseAllPromotionChapter(
        melnevexId: String,
        storyId: String
    ): ApiResult<Any>?

    suspend fun getReadPermission(
        melnevexId: String,
        storyId: String
    ): ReaderAccessNetwork?
}
