/*
 * Pairs a ranking period with its ordered list of ranked entries.
 */
package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

data class SeeAllRankingPeriodItemsDomain(
    val period: SeeAllRankingPeriod,
    val items: List<SeeAllRankingItemDomain>,
)
