/*
 * One page of explore items; nextCursor defaults to null and startRank defaults to 1 unless the
 * caller passes other values.
 */
package com.melnevex.tunwalai.android.usecase.explore.model

data class ExplorePageDomainModel(
    val items: List<ExploreItemDomainModel>,
    val nextCursor: String? = null,
    val startRank: Int = 1,
)
