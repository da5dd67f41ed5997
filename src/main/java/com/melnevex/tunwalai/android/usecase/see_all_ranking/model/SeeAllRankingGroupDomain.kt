/*
 * Pairs one sort type with its ranking items, split by period.
 */
package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

data class SeeAllRankingGroupDomain(
    val sortType: SeeAllRankingSortType,
    val periods: List<SeeAllRankingPeriodItemsDomain>
)
