package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * One house (a group of feeds) of the home screen with its theme for day and dark mode. Colours are
 * "#RRGGBB" hex strings; every missing value is an empty string or list, never null.
 */
data class HomeComposeFeedHouseUiModel(
    val id: Int,
    val title: String,
    val tunHouseTitle: String,
    val slug: String,
    val description: String,
    val headerText: String,
    val iconImageUrl: String,
    val logoImageUrl: String,
    val darkModeLogoImageUrl: String,
    val tabs: List<HomeComposeFeedTopTabUiModel>,
    val dayModeTextColorHex: String,
    val darkModeTextColorHex: String,
    val dayModeHouseColorHex: String,
    val darkModeHouseColorHex: String,
    val dayModeBackgroundColorHexes: List<String>,
    val darkModeBackgroundColorHexes: List<String>,
    val dayModeHeaderImageUrl: String,
    val darkModeHeaderImageUrl: String,
    val dayModeHouseImageUrl: String,
    val darkModeHouseImageUrl: String,
    val dayModeButtonText: String,
    val darkModeButtonText: String,
    val dayModeButtonTextColorHex: String,
    val darkModeButtonTextColorHex: String,
    val dayModeButtonBackgroundColorHexes: List<String>,
    val darkModeButtonBackgroundColorHexes: List<String>,
    val dayModeButtonAppUrl: String,
    val darkModeButtonAppUrl: String,
    val dayModeButtonWebUrl: String,
    val darkModeButtonWebUrl: String,
)
