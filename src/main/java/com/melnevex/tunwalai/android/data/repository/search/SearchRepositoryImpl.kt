/*
 * Serves search, trending, explore-list and category requests by choosing between a catalog API
 * and an ebook API based on content type, then mapping their network models into shared domain
 * models. Each request is built from a parameter object. Sort enums become server codes, a single
 * category id is dropped when house or category id lists are set, and false or blank values are
 * sent as null. Rx `Single` calls are bridged into coroutines through `awaitCancellable`, so
 * cancelling the caller disposes the subscription. Trending and explore pages get their next
 * cursor from the `nextCursor` helper, while search pages take the server's next link as-is
 * whenever it is non-blank.
 */
package com.melnevex.tunwalai.android.data.repository.search

import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.model.category.CategoryItemResult
import com.melnevex.tunwalai.android.model.category.CategoryNavLinkModel
import com.melnevex.tunwalai.android.model.category.CategorySearchModel
import com.melnevex.tunwalai.android.usecase.explore_list.GetExploreListPageParams
import com.melnevex.tunwalai.android.usecase.search.SearchContentParams
import com.melnevex.tunwalai.android.usecase.search.SearchTrendingParams
import com.melnevex.tunwalai.android.usecase.search.model.SearchCategoryDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchContentType
import com.melnevex.tunwalai.android.usecase.search.model.SearchItemDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchPageDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchPromotionType
import com.melnevex.tunwalai.android.usecase.search.model.SearchSort
import com.melnevex.tunwalai.android.usecase.search.model.SearchSortPeriod
import com.melnevex.tunwalai.android.utils.DateUtils
import io.reactivex.Single
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no state besides the two API clients; every public call sends one request and maps its
 * single response page.
 */
internal class SearchRepositoryImpl(
    private val catalogApi: CatalogV2ApiRetro,
    private val ebookApi: EbookWriterAPIRetro,
) : SearchRepository {
    /**
     * Novel and Comic share one request builder that differs only in the endpoint; because `when`
     * is exhaustive over `SearchContentType`, adding a type forces a new branch here and in
     * `trending` and `getCategories`.
     */
    override suspend fun search(parameters: SearchContentParams): SearchPageDomainModel =
        when (parameters.contentType) {
            SearchContentType.Novel -> searchNovelOrComic(parameters, isComic = false)
            SearchContentType.Comic -> searchNovelOrComic(parameters, isComic = true)
            SearchContentType.Ebook -> searchEbook(parameters)
        }

    override suspend fun trending(parameters: SearchTrendingParams): SearchPageDomainModel =
        when (parameters.contentType) {
            SearchContentType.Novel -> trendingNovelOrComic(parameters, isComic = false)
            SearchContentType.Comic -> trendingNovelOrComic(parameters, isComic = true)
            SearchContentType.Ebook -> trendingEbook(parameters)
        }

    /**
     * An empty `categoryIds` list is sent as null, so the request carries no category filter
     * instead of an empty one.
     */
    override suspend fun exploreList(parameters: GetExploreListPageParams): SearchPageDomainModel {
        val categoryIds = parameters.categoryIds.takeIf { it.isNotEmpty() }
        // The content type is a free-form string normalized by trim and lowercase, so " Ebook "
        // picks the ebook branch and a blank string falls into the catalog branch; any other value
        // throws `IllegalArgumentException`.
        return when (parameters.contentType.trim().lowercase()) {
            "ebook" -> {
                // A blank cursor is sent as null, but paging below compares the server's next link
                // against the raw cursor as passed in.
                val response = ebookApi
                    .getExploreListItems(
                        sectionId = parameters.sectionId,
                        houseIds = parameters.houseIds,
                        catIds = categoryIds,
                        cursor = parameters.cursor.nonBlankOrNull(),
                    )
                    .awaitCancellable()
                val data = response.data
                SearchPageDomainModel(
                    items = data.items.map { it.toDomain() },
                    nextCursor = data.nextCursor(parameters.cursor),
                )
            }
            "novel",
            "story",
            "book",
            "comic",
            "",
            -> {
                val response = catalogApi
                    .getExploreListItems(
                        sectionId = parameters.sectionId,
                        houseIds = parameters.houseIds,
                        catIds = categoryIds,
                        cursor = parameters.cursor.nonBlankOrNull(),
                    )
                val data = response.data
                SearchPageDomainModel(
                    items = data.items.map { it.toDomain() },
                    nextCursor = data.nextCursor(parameters.cursor),
                )
            }
            else -> throw IllegalArgumentException(
                "Unsupported explore list content type: ${parameters.contentType}",
            )
        }
    }

    /**
     * Query parameters, including the cursor, go to the endpoint unchanged; only the endpoint
     * differs between comics and stories.
     */
    private suspend fun trendingNovelOrComic(
        parameters: SearchTrendingParams,
        isComic: Boolean,
    ): SearchPageDomainModel {
        val response = if (isComic) {
            catalogApi.getTrendingComics(
                cursor = parameters.cursor,
                houseIds = parameters.houseIds,
                catIds = parameters.catIds,
            )
        } else {
            catalogApi.getTrendingStories(
                cursor = parameters.cursor,
                houseIds = parameters.houseIds,
                catIds = parameters.catIds,
            )
        }
        val pageData = response.data
        return SearchPageDomainModel(
            items = pageData.items.map { it.toDomain() },
            nextCursor = pageData.nextCursor(parameters.cursor),
        )
    }

    private suspend fun trendingEbook(parameters: SearchTrendingParams): SearchPageDomainModel {
        val response = ebookApi.getTrendingEbooks(
            cursor = parameters.cursor,
            houseIds = parameters.houseIds,
            catIds = parameters.catIds,
        ).awaitCancellable()
        val pageData = response.data
        return SearchPageDomainModel(
            items = pageData.items.map { it.toDomain() },
            nextCursor = pageData.nextCursor(parameters.cursor),
        )
    }

    // No next page once the end is reached, the page is empty or the server repeats the current cursor.
    private fun <T> CategoryItemResult<T, CategoryNavLinkModel>.nextCursor(
        currentCursor: String?,
    ): String? {
        // A missing `links` object or a blank `nxtPage` gives null before any other check. For
        // example, with current cursor "p2" and a non-empty page where `isEnd` is false, `nxtPage`
        // "p3" is returned, while `nxtPage` "p2" yields null so the caller cannot loop on one
        // page.
        val nextCursor = links?.nxtPage.nonBlankOrNull()
        return nextCursor.takeUnless {
            links?.isEnd == true || items.isEmpty() || it == currentCursor
        }
    }

    /**
     * A null item list maps to an empty list; each mapped entry prefers short names and icons (see
     * the `RankingCategoryNetwork` mapper).
     */
    override suspend fun getCategories(contentType: SearchContentType): List<SearchCategoryDomainModel> {
        val response = when (contentType) {
            SearchContentType.Novel -> catalogApi.getCategoryList().awaitCancellable()
            SearchContentType.Comic -> catalogApi.getComicCategoryList()
            SearchContentType.Ebook -> catalogApi.getEbookCategoryList()
        }
        return response.data.items.orEmpty().map { it!!.toDomain() }
    }

    private suspend fun searchNovelOrComic(
        parameters: SearchContentParams,
        isComic: Boolean,
    ): SearchPageDomainModel {
        // When `houseIds` or `catIds` is set, the single `categoryId` is dropped so the two
        // filters are never sent together. Below, only a positive id is sent, as a string, so 0 or
        // a negative id means no category. `isPromotion` is sent as true or null, never false.
        val categoryId = parameters.categoryId.takeUnless { parameters.usesHouseCategoryFilter() }
        val response = if (isComic) {
            catalogApi.searchComicCompose(
                keyword = parameters.keyword,
                catId = categoryId?.takeIf { it > 0 }?.toString(),
                sortBy = parameters.sort.toStorySortByValue(parameters.sortPeriod),
                cursor = parameters.cursor,
                houseIds = parameters.houseIds,
                catIds = parameters.catIds,
                isPromotion = parameters.isPromotionOnly.takeIf { it },
                isAiContentAllowed = parameters.isAiContentAllowed,
                isEnd = parameters.isEnd,
                isCoin = parameters.isCoin,
            )
        } else {
            catalogApi.searchCategoryCompose(
                keyword = parameters.keyword,
                catId = categoryId?.takeIf { it > 0 }?.toString(),
                sortBy = parameters.sort.toStorySortByValue(parameters.sortPeriod),
                cursor = parameters.cursor,
                houseIds = parameters.houseIds,
                catIds = parameters.catIds,
                isPromotion = parameters.isPromotionOnly.takeIf { it },
                isAiContentAllowed = parameters.isAiContentAllowed,
                isEnd = parameters.isEnd,
                isCoin = parameters.isCoin,
            )
        }.awaitCancellable()
        val pageData = response.data
        // Unlike trending and explore, search pages do not use the `nextCursor` helper: any
        // non-blank `nxtPage` is passed on even if it equals the current cursor or `isEnd` is set.
        return SearchPageDomainModel(
            items = pageData.items.orEmpty().map { it.toDomain() },
            nextCursor = pageData.links?.nxtPage.nonBlankOrNull(),
        )
    }

    private suspend fun searchEbook(parameters: SearchContentParams): SearchPageDomainModel {
        // `groupId` follows the same rule as the story category id. The sort period is sent only
        // for sorts that accept one, and a null period stays null here, whereas story search
        // defaults it to weekly.
        val response = ebookApi.searchEBook(
            keyword = parameters.keyword,
            groupId = parameters.categoryId.takeUnless { parameters.usesHouseCategoryFilter() }
                ?.takeIf { it > 0 },
            type = EbookSearchPurchaseTypeAll,
            sort = parameters.sort.toEbookSortValue(),
            sortBy = parameters.sort.toEbookSortByValue(),
            sortPeriod = parameters.sortPeriod
                ?.takeIf { parameters.sort.supportsEbookSortPeriod() }
                ?.toEbookSortPeriodValue(),
            cursor = parameters.cursor,
            houseIds = parameters.houseIds,
            catIds = parameters.catIds,
            isPromotion = parameters.isPromotionOnly.takeIf { it },
            isAiContentAllowed = parameters.isAiContentAllowed,
        ).awaitCancellable()
        val pageData = response.data
        return SearchPageDomainModel(
            items = pageData.items.orEmpty().map { it.toDomain() },
            nextCursor = pageData.links?.nxtPage.nonBlankOrNull(),
        )
    }

    /**
     * The name prefers a non-blank `shortName`, then `name`, then ""; the image prefers a
     * non-blank `icon`, then a non-blank `imageUrl`, else null.
     */
    private fun RankingCategoryNetwork.toDomain(): SearchCategoryDomainModel =
        SearchCategoryDomainModel(
            id = id,
            name = shortName.nonBlankOrNull() ?: name.orEmpty(),
            imageUrl = icon.nonBlankOrNull() ?: imageUrl.nonBlankOrNull(),
        )

    /**
     * Flash-sale times that are missing or fail to parse become null rather than throwing. A
     * flash-sale type whose value equals FREE maps to Free, any other type to Discount, and no
     * flash sale gives no promotion type. Story items carry no prices.
     */
    private fun CategorySearchModel.toDomain(): SearchItemDomainModel {
        val flashSaleStartedAt = flashSale?.startedAt.toEpochMillisOrNull()
        val flashSaleEndedAt = flashSale?.endedAt.toEpochMillisOrNull()
        val flashSaleType = flashSale?.type?.let {
            if (it.value == DisplayTypeFlashSale.FREE.value) {
                SearchPromotionType.Free
            } else {
                SearchPromotionType.Discount
            }
        }
        // `isGoldWriter` is true only for gold-medal writers whose exclusive type is null or
        // `NoneExclusive`; a null exclusive type is also reported as the `NoneExclusive` value.
        return SearchItemDomainModel(
            id = storyId.toString(),
            contentType = if (isComic) SearchContentType.Comic else SearchContentType.Novel,
            title = storyTitle ?: "",
            writerLabel = writerNickname ?: "",
            coverImageUrl = storyImageUrl.nonBlankOrNull(),
            isImageAiGenerated = isImageAiGenerated,
            isEnd = isEnd,
            isCoin = isCoin,
            isGoldWriter = isGoldMedalWriter &&
                (exclusiveType ?: ExclusiveType.NoneExclusive) == ExclusiveType.NoneExclusive,
            viewsLabel = storyViewCountDisplay.nonBlankOrNull(),
            chaptersLabel = storyChapterCountDisplay.nonBlankOrNull(),
            updatedAt = storyUpdateTime.nonBlankOrNull(),
            exclusiveTypeValue = (exclusiveType ?: ExclusiveType.NoneExclusive).value,
            regularPrice = null,
            promotionPrice = null,
            promotionType = flashSaleType,
            promotionStartedAtEpochMillis = flashSaleStartedAt,
            promotionEndedAtEpochMillis = flashSaleEndedAt,
            categoryTitles = categories.orEmpty().mapNotNull { it.title.nonBlankOrNull() },
        )
    }

    private fun EbookCategoryInfo.toDomain(): SearchItemDomainModel {
        // A parse failure of the start time gives a null start, and therefore a null end as well.
        val flashSaleStart = runCatching {
            flashSale?.startDateTime?.let(DateUtils::parseToDateEBook)
        }.getOrNull()
        // The end is the start plus `durationDay` whole days, so a start with durationDay 3 ends
        // 72 hours later, and a missing duration makes the end equal to the start.
        val flashSaleEnd = flashSaleStart?.plusDays((flashSale?.durationDay ?: 0).toLong())
        // The promotion type is derived from the tier price rather than from a sale type: no price
        // means no promotion, and see the check below for Free versus Discount.
        val promotionPriceLevel = flashSale?.promotionPriceTier?.price
        // Ebooks are never reported as ended or by gold writers. Download and chapter counts
        // become labels only when positive, so 0 gives a null label. A `fullPrice` lookup that
        // throws yields a null regular price.
        return SearchItemDomainModel(
            id = id.toString(),
            contentType = SearchContentType.Ebook,
            title = title ?: "",
            writerLabel = authorName ?: "",
            coverImageUrl = coverImageUrl.nonBlankOrNull(),
            isImageAiGenerated = isImageAiGenerated,
            isEnd = false,
            isGoldWriter = false,
            viewsLabel = downloadCount.takeIf { it > 0 }?.toString(),
            chaptersLabel = chapterCount.takeIf { it > 0 }?.toString(),
            updatedAt = publishAt.nonBlankOrNull(),
            exclusiveTypeValue = (exclusiveType ?: ExclusiveType.NoneExclusive).value,
            regularPrice = runCatching { fullPrice.price }.getOrNull(),
            promotionPrice = promotionPriceLevel,
            promotionType = promotionPriceLevel?.let {
                if (it == 0.0) SearchPromotionType.Free else SearchPromotionType.Discount
            },
            promotionStartedAtEpochMillis = flashSaleStart?.toInstant()?.toEpochMilli(),
            promotionEndedAtEpochMillis = flashSaleEnd?.toInstant()?.toEpochMilli(),
            categoryTitles = categories.orEmpty().mapNotNull { it.title.nonBlankOrNull() },
        )
    }

    /**
     * Null input gives null, and any exception from `getDateTime` or the conversion is swallowed
     * into null.
     */
    private fun String?.toEpochMillisOrNull(): Long? = runCatching {
        this?.let(DateTimeUtils::getDateTime)?.toInstant()?.toEpochMilli()
    }.getOrNull()

    /**
     * A non-null list counts even when it is empty, so an empty `houseIds` list still suppresses
     * the single category id.
     */
    private fun SearchContentParams.usesHouseCategoryFilter(): Boolean =
        houseIds != null || catIds != null

    private fun String?.nonBlankOrNull(): String? = this?.takeIf(String::isNotBlank)

    /**
     * Builds the story `sortBy` as base plus period. MostViewed with a null period gives
     * "view-weekly", MostLiked with AllTime gives "like-all", and Latest gives "update-date"
     * whatever the period is. Recommended and both price sorts fall back to the view ordering.
     */
    private fun SearchSort.toStorySortByValue(period: SearchSortPeriod?): String {
        val baseValue = when (this) {
            SearchSort.MostViewed,
            SearchSort.Recommended,
            SearchSort.PriceAscending,
            SearchSort.PriceDescending,
            -> "view"
            SearchSort.MostLiked -> "like"
            SearchSort.MostStarred -> "star"
            SearchSort.MostSupported -> "support"
            SearchSort.Latest -> "update-date"
            SearchSort.PublishDate -> "publish-date"
            SearchSort.Promoted -> "promote-date"
            SearchSort.RecentlyEnded -> "recently-ended"
        }
        // These four date-based sorts take no period suffix; this list must stay in step with
        // `supportsEbookSortPeriod`.
        val supportsTimeRange = this != SearchSort.Latest &&
            this != SearchSort.PublishDate &&
            this != SearchSort.Promoted &&
            this != SearchSort.RecentlyEnded
        return if (supportsTimeRange) {
            "$baseValue-${(period ?: SearchSortPeriod.Weekly).toStorySortPeriodValue()}"
        } else {
            baseValue
        }
    }

    /**
     * Only MostViewed and Recommended get non-zero codes; every other sort sends 0 and is
     * distinguished by `sortBy` alone.
     */
    private fun SearchSort.toEbookSortValue(): Int = when (this) {
        SearchSort.MostViewed -> 1
        SearchSort.Recommended -> 2
        SearchSort.MostLiked,
        SearchSort.MostStarred,
        SearchSort.MostSupported,
        SearchSort.Latest,
        SearchSort.PublishDate,
        SearchSort.Promoted,
        SearchSort.RecentlyEnded,
        SearchSort.PriceAscending,
        SearchSort.PriceDescending,
        -> 0
    }

    /**
     * Several sorts share a value, so the server cannot tell MostViewed, MostLiked, MostStarred
     * and MostSupported apart except through the `sort` code.
     */
    private fun SearchSort.toEbookSortByValue(): String = when (this) {
        SearchSort.MostViewed -> "ebook-sale-amount"
        SearchSort.MostLiked -> "ebook-sale-amount"
        SearchSort.MostStarred -> "ebook-sale-amount"
        SearchSort.MostSupported -> "ebook-sale-amount"
        SearchSort.Latest -> "update-date"
        SearchSort.PublishDate -> "publish-date"
        SearchSort.Promoted -> "update-date"
        SearchSort.RecentlyEnded -> "update-date"
        SearchSort.Recommended -> "ebook-sale-count"
        SearchSort.PriceAscending -> "price-asc"
        SearchSort.PriceDescending -> "price-desc"
    }

    /**
     * These are the same four date-based sorts excluded on the story side, which receive no
     * period.
     */
    private fun SearchSort.supportsEbookSortPeriod(): Boolean = this != SearchSort.Latest &&
        this != SearchSort.PublishDate &&
        this != SearchSort.Promoted &&
        this != SearchSort.RecentlyEnded

    /**
     * The all-time value differs from the story mapping ("alltime" versus "all"), so the two
     * period mappers cannot be merged.
     */
    private fun SearchSortPeriod.toEbookSortPeriodValue(): String = when (this) {
        SearchSortPeriod.Daily -> "daily"
        SearchSortPeriod.Weekly -> "weekly"
        SearchSortPeriod.Monthly -> "monthly"
        SearchSortPeriod.AllTime -> "alltime"
    }

    private fun SearchSortPeriod.toStorySortPeriodValue(): String = when (this) {
        SearchSortPeriod.Daily -> "daily"
        SearchSortPeriod.Weekly -> "weekly"
        SearchSortPeriod.Monthly -> "monthly"
        SearchSortPeriod.AllTime -> "all"
    }

    /**
     * Resumes with the success value or rethrows the error in the coroutine; if the coroutine is
     * cancelled first, the Rx subscription is disposed so the request result is dropped.
     */
    private suspend fun <T> Single<T>.awaitCancellable(): T = suspendCancellableCoroutine { continuation ->
        val disposable = subscribe(
            { result -> continuation.resume(result) },
            { error -> continuation.resumeWithException(error) },
        )
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    private companion object {
        /**
         * Purchase-type value sent on every ebook search; this repository never sends any other
         * value.
         */
        const val EbookSearchPurchaseTypeAll = 0
    }
}
