/*
 * Maps a network ranking category to CategoryInfo, taking shortName, then name, else an empty
 * string.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import com.melnevex.shared.models.category.RankingCategoryNetwork

val RankingCategoryNetwork.mapAsInfo: CategoryInfo
    get() = CategoryInfo(id, shortName ?: name ?: "", icon)
