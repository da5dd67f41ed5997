/*
 * Declares the suspend data sources for the ebook promotion flow: the unlockable chapters of an
 * ebook, the price tier list and the tier coin rate.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion.data

import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.ebook.PurchaseEbookUnlockChapterModel
import com.melnevex.shared.models.ebook.TierCoinRateInfo

interface PurchaseEbookPromotionRepository {
    suspend fun getPurchaseEbookUnlockNovelChapterList(ebookId: String): List<PurchaseEbookUnlockChapterModel>
    suspend fun getEbookPriceTierList(): List<PriceTierInfo>?
    suspend fun getEbookTierCoinRate(): TierCoinRateInfo?
}
