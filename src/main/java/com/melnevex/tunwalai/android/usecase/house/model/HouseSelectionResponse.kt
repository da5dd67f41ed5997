/*
 * Describes a selection for a feed group: its texts, an icon URL and a theme, all with defaults.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseSelectionResponse(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val headerText: String = "",
    val iconImageUrl: String = "",
    val theme: HouseTheme = HouseTheme()
)
