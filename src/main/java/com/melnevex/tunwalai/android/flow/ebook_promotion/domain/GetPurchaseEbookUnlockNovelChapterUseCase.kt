/*
 * Returns the chapter-unlock entries for an ebook, taking the ebook's ID as the use case parameter
 * and loading them from the promotion repository on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion.domain

import com.melnevex.shared.models.ebook.PurchaseEbookUnlockChapterModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PurchaseEbookPromotionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPurchaseEbookUnlockNovelChapterUseCase(
    private val purchaseEbookPromotionRepository: PurchaseEbookPromotionRepository
) : FlowUseCase<String, List<PurchaseEbookUnlockChapterModel>>() {

    override suspend fun execute(params: String): List<PurchaseEbookUnlockChapterModel> {
        // The repository call is moved to Dispatchers.IO so a caller on the main thread is not
        // blocked while it waits.
        return withContext(Dispatchers.IO) {
            purchaseEbookPromotionRepository.getPurchaseEbookUnlockNovelChapterList(ebookId = params)
        }
    }
}
