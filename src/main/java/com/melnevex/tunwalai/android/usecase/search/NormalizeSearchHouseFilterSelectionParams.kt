/*
 * Input for normalizing a filter selection: the offered houses and the chosen category ids, keyed
 * by house id.
 */
package com.melnevex.tunwalai.android.usecase.search

import com.melnevex.tunwalai.android.usecase.search.model.SearchHouseFilterDomainModel

data class NormalizeSearchHouseFilterSelectionParams(
    val houses: List<SearchHouseFilterDomainModel>,
    val selectedCategoryIdsByHouse: Map<Int, Set<Int>>,
)
