/*
 * Pairs separate theme settings for day mode and dark mode.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseTheme(
    val dayMode: HouseThemeMode = HouseThemeMode(),
    val darkMode: HouseThemeMode = HouseThemeMode()
)
