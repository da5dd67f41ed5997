/*
 * Turns a nullable house model into theme-dependent Compose colors, gradient brushes, image URLs
 * and sheet texts. Each resolver uses the dark-mode field only when the dark theme is on and that
 * field is non-blank; otherwise it uses the day-mode field, and a null model yields an empty
 * string. Color resolvers parse the chosen hex through parseHomeComposeColorOrNull and fall back
 * to fixed colors. List resolvers go through resolveColorList, and the brushes pad the result with
 * normalizeGradientColors so that every gradient gets at least two stops.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel

/**
 * A blank or unparsable hex, including one from a null model, falls back to 0xFFFF775F, the same
 * value as the "#FF775F" default used below.
 */
internal fun HomeComposeFeedHouseUiModel?.resolveHouseColor(isDarkTheme: Boolean): Color = parseHomeComposeColorOrNull(resolveHouseColorHex(isDarkTheme)) ?: Color(0xFFFF775F)

internal fun HomeComposeFeedHouseUiModel?.resolveTextColor(isDarkTheme: Boolean): Color =
    parseHomeComposeColorOrNull(resolveTextColorHex(isDarkTheme)) ?: if (isDarkTheme) Color(0xFFFAFAFA) else Color(0xFF070708)

/**
 * The dark theme tries the dark list and then the day list. The light theme tries the day list and
 * then a single "#FFFFFF".
 */
internal fun HomeComposeFeedHouseUiModel?.resolveBackgroundColors(isDarkTheme: Boolean): List<Color> {
    return resolveColorList(
        primaryHexes = if (isDarkTheme) this?.darkModeBackgroundColorHexes.orEmpty() else this?.dayModeBackgroundColorHexes.orEmpty(),
        fallbackHexes = if (isDarkTheme) this?.dayModeBackgroundColorHexes.orEmpty() else listOf("#FFFFFF"),
    )
}

internal fun HomeComposeFeedHouseUiModel?.resolveBackgroundBrush(isDarkTheme: Boolean): Brush {
    // A one-color list is doubled by normalizeGradientColors before it is handed to
    // verticalGradient.
    return Brush.verticalGradient(colors = resolveBackgroundColors(isDarkTheme).normalizeGradientColors())
}

internal fun HomeComposeFeedHouseUiModel?.resolveButtonTextColor(isDarkTheme: Boolean): Color =
    parseHomeComposeColorOrNull(resolveButtonTextColorHex(isDarkTheme)) ?: if (isDarkTheme) Color(0xFF070708) else Color.White

/**
 * In the light theme the fallback is a one-element list holding the day house hex, which may be ""
 * and parse to nothing. The house color hex is the last resort. For example, in the dark theme
 * with no button colors and a darkModeHouseColorHex of "#112233", the result is that single color.
 */
internal fun HomeComposeFeedHouseUiModel?.resolveButtonBackgroundColors(isDarkTheme: Boolean): List<Color> {
    return resolveColorList(
        primaryHexes = if (isDarkTheme) this?.darkModeButtonBackgroundColorHexes.orEmpty() else this?.dayModeButtonBackgroundColorHexes.orEmpty(),
        fallbackHexes = if (isDarkTheme) {
            this?.dayModeButtonBackgroundColorHexes.orEmpty()
        } else {
            listOf(this?.dayModeHouseColorHex.orEmpty())
        },
        safeFallbackHex = resolveHouseColorHex(isDarkTheme).ifBlank { "#FF775F" },
    )
}

internal fun HomeComposeFeedHouseUiModel?.resolveButtonBackgroundBrush(isDarkTheme: Boolean): Brush {
    return Brush.horizontalGradient(colors = resolveButtonBackgroundColors(isDarkTheme).normalizeGradientColors())
}

/**
 * Dark mode falls back to the day hex when the dark hex is null or blank; the same pattern repeats
 * in the resolvers below.
 */
internal fun HomeComposeFeedHouseUiModel?.resolveHouseColorHex(isDarkTheme: Boolean): String {
    return if (isDarkTheme) {
        this?.darkModeHouseColorHex?.takeIf { it.isNotBlank() } ?: this?.dayModeHouseColorHex.orEmpty()
    } else {
        this?.dayModeHouseColorHex.orEmpty()
    }
}

internal fun HomeComposeFeedHouseUiModel?.resolveTextColorHex(isDarkTheme: Boolean): String {
    return if (isDarkTheme) {
        this?.darkModeTextColorHex?.takeIf { it.isNotBlank() } ?: this?.dayModeTextColorHex.orEmpty()
    } else {
        this?.dayModeTextColorHex.orEmpty()
    }
}

internal fun HomeComposeFeedHouseUiModel?.resolveButtonTextColorHex(isDarkTheme: Boolean): String {
    return if (isDarkTheme) {
        this?.darkModeButtonTextColorHex?.takeIf { it.isNotBlank() } ?: this?.dayModeButtonTextColorHex.orEmpty()
    } else {
        this?.dayModeButtonTextColorHex.orEmpty()
    }
}

internal fun HomeComposeFeedHouseUiModel?.resolveHeaderImageUrl(isDarkTheme: Boolean): String {
    return if (isDarkTheme) {
        this?.darkModeHeaderImageUrl?.takeIf { it.isNotBlank() } ?: this?.dayModeHeaderImageUrl.orEmpty()
    } else {
        this?.dayModeHeaderImageUrl.orEmpty()
    }
}

internal fun HomeComposeFeedHouseUiModel?.resolveHouseImageUrl(isDarkTheme: Boolean): String {
    // The ifBlank applies to the result of either branch, so iconImageUrl is the last fallback in
    // both themes.
    return if (isDarkTheme) {
        this?.darkModeHouseImageUrl?.takeIf { it.isNotBlank() }
            ?: this?.dayModeHouseImageUrl.orEmpty()
    } else {
        this?.dayModeHouseImageUrl.orEmpty()
    }.ifBlank { this?.iconImageUrl.orEmpty() }
}

internal fun HomeComposeFeedHouseUiModel?.resolveLogoImageUrl(isDarkTheme: Boolean): String {
    return if (isDarkTheme) {
        // Unlike the other resolvers, the dark logo falls back to logoImageUrl, which is also the
        // light-theme value.
        this?.darkModeLogoImageUrl?.takeIf { it.isNotBlank() } ?: this?.logoImageUrl.orEmpty()
    } else {
        this?.logoImageUrl.orEmpty()
    }
}

internal fun HomeComposeFeedHouseUiModel?.resolveButtonText(isDarkTheme: Boolean): String {
    return if (isDarkTheme) {
        this?.darkModeButtonText?.takeIf { it.isNotBlank() } ?: this?.dayModeButtonText.orEmpty()
    } else {
        this?.dayModeButtonText.orEmpty()
    }
}

internal fun HomeComposeFeedHouseUiModel?.resolveButtonAppUrl(isDarkTheme: Boolean): String {
    return if (isDarkTheme) {
        this?.darkModeButtonAppUrl?.takeIf { it.isNotBlank() } ?: this?.dayModeButtonAppUrl.orEmpty()
    } else {
        this?.dayModeButtonAppUrl.orEmpty()
    }
}

internal fun HomeComposeFeedHouseUiModel?.resolveSheetHeaderText(): String {
    // orEmpty runs before ifBlank, so a null model, a null header and a blank header all get the
    // fixed Thai prompt.
    return this?.headerText.orEmpty().ifBlank { "เลือกบ้านนิยายที่คุณชอบได้เลย" }
}

internal fun HomeComposeFeedHouseUiModel?.resolveSheetDescription(): String = this?.description.orEmpty()

internal fun HomeComposeFeedHouseUiModel?.resolveSheetButtonText(isDarkTheme: Boolean): String {
    // trim drops the trailing space that appears when the title is empty or null.
    return resolveButtonText(isDarkTheme).ifBlank { "เข้าสู่บ้าน ${this?.title.orEmpty()}".trim() }
}

internal fun parseHomeComposeColorOrNull(hex: String): Color? {
    // Blank strings are rejected before parseColor is called.
    if (hex.isBlank()) return null
    return try {
        // parseColor throws IllegalArgumentException for strings it cannot read, such as
        // "#GG0000", which then maps to null.
        Color(android.graphics.Color.parseColor(hex))
    } catch (e: IllegalArgumentException) {
        null
    }
}

internal fun resolveColorList(
    primaryHexes: List<String>,
    fallbackHexes: List<String>,
    safeFallbackHex: String = "#FF775F",
): List<Color> {
    // Entries that fail to parse are dropped one by one. For example, ["bad", "#000000"] gives one
    // color, and the function moves on only when none of them parse.
    val primaryColors = primaryHexes.mapNotNull(::parseHomeComposeColorOrNull)
    if (primaryColors.isNotEmpty()) {
        return primaryColors
    }
    val fallbackColors = fallbackHexes.mapNotNull(::parseHomeComposeColorOrNull)
    if (fallbackColors.isNotEmpty()) {
        return fallbackColors
    }
    // Even an invalid safeFallbackHex ends in the hard-coded color, so the returned list always
    // has at least one entry.
    return listOf(parseHomeComposeColorOrNull(safeFallbackHex) ?: Color(0xFFFF775F))
}

internal fun List<Color>.normalizeGradientColors(): List<Color> {
    // A size of 0 gives two copies of the fixed color, and [c] becomes [c, c]; lists of two or
    // more colors are returned unchanged.
    return when (size) {
        0 -> listOf(Color(0xFFFF775F), Color(0xFFFF775F))
        1 -> listOf(first(), first())
        else -> this
    }
}
