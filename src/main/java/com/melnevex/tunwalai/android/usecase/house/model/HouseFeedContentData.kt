/*
 * Wraps a list of HouseFeedContentWidgetModel items, which defaults to an empty list.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedContentData(
    val items: List<HouseFeedContentWidgetModel> = listOf(),
)
