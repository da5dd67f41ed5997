/*
 * Parses color strings into ARGB ints without throwing. Blank or unparseable input yields null, or
 * the caller's default through parseColorSafe.
 */
package com.melnevex.tunwalai.android.extension

import android.graphics.Color

fun String?.parseColorSafe(defaultColor: Int): Int {
    return parseColorOrNull() ?: defaultColor
}

/**
 * For example, "FF0000" fails as given, so "#FF0000" is tried and parses, while null or blank
 * input returns null at once.
 */
fun String?.parseColorOrNull(): Int? {
    val color = this
        ?.takeIf { it.isNotBlank() }
        ?: return null

    // Retry with a leading "#" when the value was given without one
    return color.parseAndroidColorOrNull()
        ?: color.takeIf { !it.startsWith("#") }
            ?.let { "#$it".parseAndroidColorOrNull() }
}

fun String.parseAndroidColorOrNull(): Int? {
    return try {
        Color.parseColor(this)
    } catch (_: Exception) {
        null
    }
}
