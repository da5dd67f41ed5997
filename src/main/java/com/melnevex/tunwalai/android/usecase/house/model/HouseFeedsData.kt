/*
 * Wraps the list of feed groups, which defaults to empty.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedsData(
    val items: List<HouseFeedGroup> = emptyList()
)
