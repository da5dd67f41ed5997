/*
 * Gets detail-screen supplements from the e-book API and the catalog API, and most methods just
 * return the response's data field. Pinto takes two steps: the e-book API supplies ids and a total
 * count, then a GraphQL query to the pinto service fetches those products. If the second step
 * fails, the total count is still returned.
 */
package com.melnevex.tunwalai.android.data.repository.ebook

import com.google.gson.Gson
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.pinto.PintoRetroApi
import com.melnevex.tunwalai.android.usecase.ebook_detail.model.EbookPintoSupplement
import kotlin.coroutines.cancellation.CancellationException

class EbookDetailSupplementRepositoryImpl(
    private val ebookService: EbookWriterAPIRetro,
    private val pintoService: PintoRetroApi,
    private val catalogService: CatalogV2ApiRetro,
) : EbookDetailSupplementRepository {

    override suspend fun getPrice(melnevexId: String, ebookId: Long): EBookPriceInfo? =
        ebookService.getPriceEBookForUserAsync(melnevexNumericId = melnevexId, ebookId = ebookId).data

    override suspend fun getRating(ebookId: Long): RatingStatsModel? =
        ebookService.getEBookReviewStatAsync(ebookId = ebookId).data

    /**
     * A missing data or item list becomes an empty list, so this never returns null. It fetches
     * twenty items starting at offset zero.
     */
    override suspend fun getRelated(storyId: Int, melnevexId: Int): List<EbookInStoryInfo>? =
        ebookService.getEbookInStoryAsync(
            storyId = storyId,
            melnevexNumericId = melnevexId,
            skip = RELATED_PAGE,
            take = RELATED_PAGE_SIZE,
        ).data?.items.orEmpty()

    override suspend fun getPinto(ebookId: String): EbookPintoSupplement? {
        val pinto = ebookService.getEBookPintoAsync(
            ebookId = ebookId,
            page = PINTO_PAGE,
            take = PINTO_PAGE_SIZE,
        ).data
        // Only the product query below is guarded, so a failure of this first call reaches the
        // caller.
        val ids = pinto.items.map { it.id }
        // With no ids there is nothing to whitelist, so the product query is skipped.
        if (ids.isEmpty()) {
            return EbookPintoSupplement(items = emptyList(), totalCount = pinto.totalItems)
        }
        // Gson serialises this to a JSON string shaped like {"filter":{"whitelistIds":[...ids]}},
        // which the query reads as $filter.
        val variables = mapOf("filter" to mapOf("whitelistIds" to ids))
        val body = DataModal(PINTO_QUERY, Gson().toJson(variables))
        // runCatching also catches CancellationException, so the handler rethrows it to let
        // coroutine cancellation propagate.
        return runCatching {
            val products = pintoService.queryPintoListAsync(body).data.ebooks.edges
            EbookPintoSupplement(items = products, totalCount = pinto.totalItems)
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            // The error is not treated as a total failure: totalElements is kept and the list is left empty.
            EbookPintoSupplement(
                items = emptyList(),
                totalCount = pinto.totalItems,
                errorMessage = throwable.message,
            )
        }
    }

    override suspend fun getRelatedNovel(storyId: String): StoryInfo? =
        catalogService.getInformationStoryDetailAsync(storyId = storyId).data

    companion object {
        private const val RELATED_PAGE = 0
        private const val RELATED_PAGE_SIZE = 20
        /**
         * Pinto paging uses page 1 with ten items, while related e-books use a skip offset of 0.
         */
        private const val PINTO_PAGE = 1
        private const val PINTO_PAGE_SIZE = 10
        /**
         * The whitelisted ids reach the ebooks filter through $filter. Each edge's node returns
         * the id, URL, title, cover, authors, prices, discount end and description.
         */
        private const val PINTO_QUERY =
            "query (\$filter: EbooksFilter){ " +
                "ebooks (filter: \$filter) { " +
                "edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb " +
                "priceThb discountRatio discount { endedAt } description } } } }"
    }
}
