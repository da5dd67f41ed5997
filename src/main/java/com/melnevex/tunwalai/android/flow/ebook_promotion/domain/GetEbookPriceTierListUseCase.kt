/*
 * Builds the list of lower price tiers for an ebook promotion, each paired with a coin amount. The
 * coin rate and the tier list are fetched at the same time on the IO dispatcher. Tiers below the
 * reference price are kept and a zero tier is added. The prices are then sorted from highest to
 * lowest and formatted.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion.domain

import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.GetEbookPriceTierRequest
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PromotionRatePriceInfo
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PurchaseEbookPromotionRepository
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetEbookPriceTierListUseCase(
    private val purchaseEbookPromotionRepository: PurchaseEbookPromotionRepository
) : FlowUseCase<GetEbookPriceTierRequest, List<PromotionRatePriceInfo>>() {

    override suspend fun execute(params: GetEbookPriceTierRequest): List<PromotionRatePriceInfo> {
        return withContext(Dispatchers.IO) {

            val tierCoinDeferred = async { purchaseEbookPromotionRepository.getEbookTierCoinRate() }
            val ebookPriceTierDeferred = async { purchaseEbookPromotionRepository.getEbookPriceTierList() }

            // A missing coin rate aborts with NoContentException, whereas a null tier list just
            // leaves the zero tier alone.
            val tierCoinRate = tierCoinDeferred.await()
                ?: throw NoContentException("no tier coin rate")
            val ebookPriceTierList = ebookPriceTierDeferred.await().orEmpty()

            val filterTier = ebookPriceTierList
                .filter {
                    // With a flash sale the flash price is the ceiling; a null flash price becomes
                    // 0.0, so no tier passes the filter.
                    if (params.hasFlashSale) {
                        it.price < params.flashSalePrice ?: 0.0 && it.price != 0.0
                    } else {
                        it.price < params.currentPrice && it.price != 0.0
                    }
                }
                .map { it.price }
                .toMutableList()
                .apply {
                    if (!contains(0.0)) {
                        add(0, 0.0)
                    }
                }
                .sortedDescending()

            // Coins grow with position: for current price 100, tiers [0, 50, 99, 120] and rate 10
            // give 99→10, 50→20, 0→30.
            filterTier.mapIndexed { index, value ->
                PromotionRatePriceInfo(
                    price = NumberUtils.getNumberFormat(value),
                    coin = NumberUtils.getNumberFormat((tierCoinRate.tierCoinRate * (index + 1)).toFloat())
                )
            }
        }
    }
}
