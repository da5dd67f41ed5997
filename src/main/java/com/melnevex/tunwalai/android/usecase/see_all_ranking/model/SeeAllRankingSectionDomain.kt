/*
 * Holds a ranking section's header text, optional light and dark background images, and its list
 * of groups.
 */
package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

data class SeeAllRankingSectionDomain(
    val title: String,
    val description: String,
    val lightBackgroundUrl: String?,
    val darkBackgroundUrl: String?,
    val groups: List<SeeAllRankingGroupDomain>,
)
