/*
 * Builds one page of explore listings on the IO dispatcher by choosing between the repository's
 * trending call and its general search call. execute first checks that the ranking type is allowed
 * for the content type, then sends Trending to fetchTrending and every other ranking to
 * fetchSearchPage. The search path turns explore parameters into SearchContentParams through
 * extension mappers, and both paths map search items back into explore items. Only the search path
 * drops duplicate ids and withholds a next cursor that would not move paging forward.
 */
package com.melnevex.tunwalai.android.usecase.explore

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.search.SearchRepository
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreContentType
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreItemDomainModel
import com.melnevex.tunwalai.android.usecase.explore.model.ExplorePageDomainModel
import com.melnevex.tunwalai.android.usecase.explore.model.ExplorePeriod
import com.melnevex.tunwalai.android.usecase.explore.model.ExplorePromotionType
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreRankingType
import com.melnevex.tunwalai.android.usecase.search.SearchContentParams
import com.melnevex.tunwalai.android.usecase.search.SearchTrendingParams
import com.melnevex.tunwalai.android.usecase.search.model.SearchContentType
import com.melnevex.tunwalai.android.usecase.search.model.SearchItemDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchPromotionType
import com.melnevex.tunwalai.android.usecase.search.model.SearchSort
import com.melnevex.tunwalai.android.usecase.search.model.SearchSortPeriod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetExplorePageUseCase(
  private val searchRepository: SearchRepository,
) : UseCase<GetExplorePageParams, ExplorePageDomainModel>() {
  override suspend fun execute(
    parameters: GetExplorePageParams,
  ): ExplorePageDomainModel = withContext(Dispatchers.IO) {
    // require throws IllegalArgumentException here, before any repository call, when
    // isAvailableFor rejects the pair.
    require(parameters.rankingType.isAvailableFor(parameters.contentType)) {
      "Unsupported ranking type ${parameters.rankingType} for ${parameters.contentType}"
    }

    // Trending has to branch off here because toSearchSort raises an error for it, so it must
    // never reach fetchSearchPage.
    if (parameters.rankingType == ExploreRankingType.Trending) {
      fetchTrending(parameters)
    } else {
      fetchSearchPage(parameters)
    }
  }

  suspend fun fetchTrending(
    parameters: GetExplorePageParams,
  ): ExplorePageDomainModel {
    // fetchTrending is public, so this check also covers direct callers, and because only Novel
    // passes, the fixed SearchContentType.Novel below always matches the request.
    require(parameters.contentType == ExploreContentType.Novel) {
      "Trending is only available for Novel"
    }

    val page = searchRepository.trending(
      parameters = SearchTrendingParams(
        contentType = SearchContentType.Novel,
        cursor = parameters.cursor,
        houseIds = parameters.houseIds,
        catIds = parameters.catIds,
      ),
    )
    // Trending items are mapped but not deduplicated, and the repository's nextCursor is passed
    // through unchanged.
    return ExplorePageDomainModel(
      items = page.items.map { it.toExploreDomain() },
      nextCursor = page.nextCursor,
    )
  }

  suspend fun fetchSearchPage(
    parameters: GetExplorePageParams,
  ): ExplorePageDomainModel {
    val page = searchRepository.search(
      parameters = parameters.toSearchParams(cursor = parameters.cursor),
    )
    // distinctBy keeps the first item for each id after mapping, so ids 5, 7, 5 become 5, 7.
    val uniqueItems = page.items
      .map { it.toExploreDomain() }
      .distinctBy { it.id }
    // Stop paging when the page is empty or the cursor did not advance.
    val safeNextCursor = page.nextCursor.takeIf {
      // Example: a request with cursor "p2" whose response also returns "p2" gets a null next
      // cursor, and so does any page left empty after deduplication, even with a new cursor.
      uniqueItems.isNotEmpty() && it != parameters.cursor
    }

    return ExplorePageDomainModel(
      items = uniqueItems,
      nextCursor = safeNextCursor,
    )
  }

  fun GetExplorePageParams.toSearchParams(
    cursor: String?,
  ): SearchContentParams {
    // Promotion-only and AI-content flags are always sent as false, whatever the filter holds.
    return SearchContentParams(
      contentType = contentType.toSearchContentType(),
      keyword = "",
      categoryId = categoryId,
      sort = rankingType.toSearchSort(contentType),
      sortPeriod = filter.period.toSearchPeriod(),
      cursor = cursor,
      isPromotionOnly = false,
      isAiContentAllowed = false,
      houseIds = houseIds,
      catIds = catIds,
      isEnd = filter.endStatus.apiValue.takeIf {
        // When the ranking does not support end status, isEnd is left null instead of carrying the
        // filter's apiValue.
        rankingType.supportsEndStatus(contentType)
      },
      isCoin = filter.supportStatus.apiValue.takeIf {
        // Same rule as isEnd: isCoin is null unless the ranking supports the support-status filter
        // for this content type.
        rankingType.supportsSupportStatus(contentType)
      },
    )
  }

  /**
   * The when lists every enum value, so adding a content type fails to compile until it is mapped
   * here and in toExploreContentType.
   */
  fun ExploreContentType.toSearchContentType(): SearchContentType {
    return when (this) {
      ExploreContentType.Novel -> SearchContentType.Novel
      ExploreContentType.Ebook -> SearchContentType.Ebook
      ExploreContentType.Comic -> SearchContentType.Comic
    }
  }

  /**
   * Ebook sorts differently: Popular on Ebook uses Recommended and BestSeller on Ebook uses
   * MostViewed, while Novel and Comic use MostViewed and MostSupported.
   */
  fun ExploreRankingType.toSearchSort(
    contentType: ExploreContentType,
  ): SearchSort {
    return when (this) {
      ExploreRankingType.Popular -> when (contentType) {
        ExploreContentType.Ebook -> SearchSort.Recommended
        ExploreContentType.Novel, ExploreContentType.Comic -> SearchSort.MostViewed
      }

      ExploreRankingType.BestSeller -> when (contentType) {
        ExploreContentType.Ebook -> SearchSort.MostViewed
        ExploreContentType.Novel, ExploreContentType.Comic -> SearchSort.MostSupported
      }

      ExploreRankingType.Newest -> SearchSort.PublishDate
      ExploreRankingType.Updated -> SearchSort.Latest
      ExploreRankingType.Promoted -> SearchSort.Promoted
      ExploreRankingType.RecentlyEnded -> SearchSort.RecentlyEnded
      // error throws IllegalStateException; this is reached only by calling toSearchSort or
      // toSearchParams directly with Trending, since execute routes it elsewhere.
      ExploreRankingType.Trending -> error("Trending must use the legacy API")
    }
  }

  /**
   * One-to-one mapping by name.
   */
  fun ExplorePeriod.toSearchPeriod(): SearchSortPeriod {
    return when (this) {
      ExplorePeriod.Daily -> SearchSortPeriod.Daily
      ExplorePeriod.Weekly -> SearchSortPeriod.Weekly
      ExplorePeriod.Monthly -> SearchSortPeriod.Monthly
      ExplorePeriod.AllTime -> SearchSortPeriod.AllTime
    }
  }

  /**
   * The search gives no link, so linkUrl is null, and no raw counts, so viewCount and
   * secondaryCount are null; the labels carry the views and the chapters.
   */
  fun SearchItemDomainModel.toExploreDomain(): ExploreItemDomainModel {
    // Each item keeps its own content type mapped back from the search result, not the type that
    // was requested.
    return ExploreItemDomainModel(
      id = id,
      contentType = contentType.toExploreContentType(),
      linkUrl = null,
      coverImageUrl = coverImageUrl,
      title = title,
      writerLabel = writerLabel,
      isGoldWriter = isGoldWriter,
      isImageAiGenerated = isImageAiGenerated,
      isEnd = isEnd,
      isCoin = isCoin,
      exclusiveTypeValue = exclusiveTypeValue,
      viewCount = null,
      secondaryCount = null,
      updatedAt = updatedAt,
      regularPrice = regularPrice,
      promotionPrice = promotionPrice,
      promotionType = promotionType.toExplorePromotionType(),
      promotionStartedAtEpochMillis = promotionStartedAtEpochMillis,
      promotionEndedAtEpochMillis = promotionEndedAtEpochMillis,
      viewCountLabel = viewsLabel,
      secondaryCountLabel = chaptersLabel,
      categoryTitles = categoryTitles,
    )
  }

  private fun SearchContentType.toExploreContentType(): ExploreContentType {
    return when (this) {
      SearchContentType.Novel -> ExploreContentType.Novel
      SearchContentType.Ebook -> ExploreContentType.Ebook
      SearchContentType.Comic -> ExploreContentType.Comic
    }
  }

  /**
   * A null input gives null, and each non-null value maps to the explore value of the same name.
   */
  private fun SearchPromotionType?.toExplorePromotionType(): ExplorePromotionType? {
    return when (this) {
      SearchPromotionType.Free -> ExplorePromotionType.Free
      SearchPromotionType.Discount -> ExplorePromotionType.Discount
      null -> null
    }
  }
}
