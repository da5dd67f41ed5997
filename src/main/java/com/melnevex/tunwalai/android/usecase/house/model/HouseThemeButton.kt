/*
 * Holds a themed button's label, colour strings and two link strings; every field defaults to
 * empty.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseThemeButton(
    val text: String = "",
    val textColor: String = "",
    val backgroundColors: List<String> = emptyList(),
    val appUrl: String = "",
    val webUrl: String = "",
)
