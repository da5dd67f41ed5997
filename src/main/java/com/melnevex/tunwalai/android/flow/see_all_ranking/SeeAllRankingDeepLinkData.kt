/*
 * Holds the values read from a ranking deep link: the required section, content type and source
 * type, plus an optional house id or slug and a preselected sort and period.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking

import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSourceTypeOption

/**
 * Nullable fields are null when the link left the value out or gave one that is blank,
 * non-positive or not recognized.
 */
data class SeeAllRankingDeepLinkData(
    val houseId: Int?,
    val houseSlug: String?,
    val sectionId: Int,
    val contentType: SeeAllRankingContentTypeOption,
    val sourceType: SeeAllRankingSourceTypeOption,
    val selectedSort: SeeAllRankingSortOption?,
    val selectedPeriod: SeeAllRankingPeriodOption?,
)
