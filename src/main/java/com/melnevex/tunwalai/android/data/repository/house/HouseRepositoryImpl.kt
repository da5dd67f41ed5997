/*
 * Implements the house repository over a catalog retrofit service. Categories and feeds come
 * straight from the service. Feed content is unwrapped to the items inside the response data.
 * Section rankings are unwrapped the same way and then converted to a domain model by a ranking
 * mapper, which is created once per instance.
 */
package com.melnevex.tunwalai.android.data.repository.house

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.usecase.house.model.HouseCategoriesResponse
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedsResponse
import com.melnevex.tunwalai.android.usecase.see_all_ranking.GetSeeAllRankingPageParams
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingSectionDomain

class HouseRepositoryImpl(
    private val service: CatalogV2ApiRetro,
    appCode: String
) : HouseRepository {
    private val guestFeedMapper = GuestFeedNetworkMapper(appCode = appCode)
    private val seeAllRankingNetworkMapper = SeeAllRankingNetworkMapper()

    override suspend fun getHouseCategories(): HouseCategoriesResponse = service.getHouseCategories()

    override suspend fun getHouseFeeds(): HouseFeedsResponse = service.getHouseFeeds()

    override suspend fun getHouseFeedContent(
        appCode: String,
        houseSlug: String,
        feedSlug: String
    ): List<HouseFeedContentWidgetModel> {
        // Uses the app code argument, not the one given to the constructor, so each caller chooses
        // which app's feed to load.
        return service.getHouseFeedContent(
            appCode,
            houseSlug,
            feedSlug
        ).data.items
    }

    override suspend fun getHouseSectionRanking(parameters: GetSeeAllRankingPageParams): SeeAllRankingSectionDomain {
        // Only the app code, house id and section id go to the service; the content type is kept
        // for mapping.
        val data = service.getHouseSectionRanking(
            parameters.appCode,
            parameters.houseId,
            parameters.sectionId
        ).data
        // The content type comes from the request parameters, not from the response, and is passed
        // to the mapper together with the data.
        return seeAllRankingNetworkMapper.map(data, parameters.contentType)
    }
}
