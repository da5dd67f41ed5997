/*
 * Implements the repository by forwarding each call to MemberApiService. Three methods return only
 * the data field of the service response. The purchase method returns the whole ApiResult, so
 * callers can inspect more than its data.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.FlashSaleResponseModel
import com.melnevex.shared.models.story_detail.PromotionChapterPayWallResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.data.ReaderAccessNetwork

class PurchaseChapterPromotionRepositoryImpl(private val memberService: MemberApiService) : PurchaseChapterPromotionRepository {
    override suspend fun getChapterPromotionList(melnevexId: String, storyId: String): FlashSaleResponseModel? {
        return memberService.getPromotionFlashSale(melnevexId, storyId).data
    }

    override suspend fun getPromotionChapterPaywall(melnevexId: String, storyId: String): PromotionChapterPayWallResponseModel? {
        return memberService.getPromotionChapterPaywall(melnevexId, storyId).data
    }

    /**
     * Narrows the interface's nullable ApiResult<Any>? to a non-null type, which Kotlin allows for
     * an override's return type.
     */
    override suspend fun purchaseAllPromotionChapter(melnevexId: String, storyId: String): ApiResult<Any> {
        // storyId fills two parameters of the service call.
        return memberService.purchaseAllPromotionChapter(melnevexId, storyId, storyId)
    }

    override suspend fun getReadPermission(melnevexId: String, storyId: String): ReaderAccessNetwork? {
        return memberService.getReadAccessPermissionAsync(melnevexId, storyId).data
    }
}
