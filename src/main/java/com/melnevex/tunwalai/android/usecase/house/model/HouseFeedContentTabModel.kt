/*
 * Describes one feed tab as an optional title, an integer type code and its content items, each
 * defaulting to null, zero or empty.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedContentTabModel(
    val title: String? = null,
    val dataType: Int = 0,
    val items: List<HouseFeedContentItemModel> = emptyList(),
)
