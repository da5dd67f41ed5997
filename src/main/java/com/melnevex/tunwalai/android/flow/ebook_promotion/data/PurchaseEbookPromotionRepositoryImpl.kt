/*
 * Implements the promotion repository by calling the ebook service and returning the data field of
 * each response.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion.data

import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.ebook.PurchaseEbookUnlockChapterModel
import com.melnevex.shared.models.ebook.TierCoinRateInfo
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

class PurchaseEbookPromotionRepositoryImpl(private val ebookService: EbookWriterAPIRetro) :
    PurchaseEbookPromotionRepository {

    /**
     * A null storyChapters becomes an empty list, so this method never returns null, while the
     * other two methods pass a null straight through.
     */
    override suspend fun getPurchaseEbookUnlockNovelChapterList(ebookId: String): List<PurchaseEbookUnlockChapterModel> =
        ebookService.getEbookStoryChapterList(ebookId).data.storyChapters ?: emptyList()

    override suspend fun getEbookPriceTierList(): List<PriceTierInfo>? =
        ebookService.getPriceTierAsync().data.items

    override suspend fun getEbookTierCoinRate(): TierCoinRateInfo? =
        ebookService.getEbookTierCoinRate().data
}
