/*
 * Bundles everything needed to request one explore page into a single immutable value.
 */
package com.melnevex.tunwalai.android.usecase.explore

import com.melnevex.tunwalai.android.usecase.explore.model.ExploreContentType
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreFilterDomainModel
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreRankingType

data class GetExplorePageParams(
    val contentType: ExploreContentType,
    val rankingType: ExploreRankingType,
    val categoryId: Int,
    val filter: ExploreFilterDomainModel,
    val houseIds: List<Int>?,
    val catIds: List<Int>?,
    val cursor: String?,
)
