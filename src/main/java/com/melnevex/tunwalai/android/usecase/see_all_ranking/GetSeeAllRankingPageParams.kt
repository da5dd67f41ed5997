/*
 * Groups the inputs for one ranking page request; the use case checks both ids and hands the whole
 * object to the repository.
 */
package com.melnevex.tunwalai.android.usecase.see_all_ranking

import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingContentType
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingSourceType

data class GetSeeAllRankingPageParams(
    val appCode: String,
    val houseId: Int,
    val sectionId: Int,
    val contentType: SeeAllRankingContentType,
    val sourceType: SeeAllRankingSourceType
)
