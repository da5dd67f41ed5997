/*
 * Holds an id, item and background image URLs and a theme mode, each with a default.
 */
package com.melnevex.tunwalai.android.flow.promote_template

data class BackgroundDisplay(
    val id: Int = 0,
    val itemImageUrl: String = "",
    val backgroundImageUrl: String = "",
    val themeMode: ThemeMode = ThemeMode.Light,
)
