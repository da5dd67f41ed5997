/*
 * Holds the category groups, and a missing list defaults to empty rather than null.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseCategoriesData(
    val items: List<HouseCategoryGroup> = emptyList(),
)
