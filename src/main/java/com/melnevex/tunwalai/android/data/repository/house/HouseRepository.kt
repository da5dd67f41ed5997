/*
 * Declares the suspending house data operations. Categories and feeds take no arguments, while
 * feed content and section rankings are looked up by app code plus house and feed or section
 * identifiers.
 */
package com.melnevex.tunwalai.android.data.repository.house

import com.melnevex.tunwalai.android.usecase.house.model.HouseCategoriesResponse
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedsResponse
import com.melnevex.tunwalai.android.usecase.see_all_ranking.GetSeeAllRankingPageParams
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingSectionDomain

interface HouseRepository {
    suspend fun getHouseCategories(): HouseCategoriesResponse
    suspend fun getHouseFeeds(): HouseFeedsResponse

    /**
     * Returns the widget list of a single feed, with the app code given on each call.
     */
    suspend fun getHouseFeedContent(
        appCode: String,
        houseSlug: String,
        feedSlug: String
    ): List<HouseFeedContentWidgetModel>

    /**
     * Takes all its keys in one parameter object and returns a domain model instead of a raw
     * response.
     */
    suspend fun getHouseSectionRanking(parameters: GetSeeAllRankingPageParams): SeeAllRankingSectionDomain
}
