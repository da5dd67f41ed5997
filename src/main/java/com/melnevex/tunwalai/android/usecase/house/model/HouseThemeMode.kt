/*
 * Groups one theme mode's colour strings, image links and a nested button; every field has an
 * empty default, so HouseThemeMode() needs no arguments.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseThemeMode(
    val textColor: String = "",
    val houseColor: String = "",
    val backgroundColors: List<String> = listOf(),
    val headerImageUrl: String = "",
    val houseImageUrl: String = "",
    val button: HouseThemeButton = HouseThemeButton(),
)
