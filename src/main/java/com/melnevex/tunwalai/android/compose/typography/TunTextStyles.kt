/*
 * Builds a fixed catalogue of Compose TextStyle values, shared as read-only properties of one
 * object. Title, heading and action styles are built directly with the sans family and leave line
 * height unspecified. Body styles go through bodyTextStyle, which switches to the body family and
 * derives line height from the size. Every size comes from TunTypographyFontSize, and every weight
 * here is either Medium or Bold.
 */
package com.melnevex.tunwalai.android.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

internal object TunTextStyles {
    /**
     * Largest style here: scale11, which is 64sp, in bold.
     */
    val titleHero: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = TunTypographyFontSize.scale11,
        fontFamily = TunTypographyFontFamily.sans
    )

    /**
     * Same size as headingLarge (scale08); the title and heading ramps differ only in weight, with
     * Bold for titles and Medium for headings.
     */
    val titlePageLarge: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = TunTypographyFontSize.scale08,
        fontFamily = TunTypographyFontFamily.sans
    )

    val titlePageSmall: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = TunTypographyFontSize.scale06,
        fontFamily = TunTypographyFontFamily.sans
    )

    val headingLarge: TextStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = TunTypographyFontSize.scale08,
        fontFamily = TunTypographyFontFamily.sans
    )

    val headingMedium: TextStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = TunTypographyFontSize.scale06,
        fontFamily = TunTypographyFontFamily.sans
    )

    val headingSmall: TextStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = TunTypographyFontSize.scale05,
        fontFamily = TunTypographyFontFamily.sans
    )

    /**
     * Each Strong action style matches the plain style of the same size in family and size, and
     * only raises the weight from Medium to Bold.
     */
    val actionLargeStrong: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = TunTypographyFontSize.scale05,
        fontFamily = TunTypographyFontFamily.sans
    )

    val actionLarge: TextStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = TunTypographyFontSize.scale05,
        fontFamily = TunTypographyFontFamily.sans
    )

    /**
     * Holds the same values as actionLarge but is a separate property, so editing one leaves the
     * other unchanged.
     */
    val actionLink: TextStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = TunTypographyFontSize.scale05,
        fontFamily = TunTypographyFontFamily.sans
    )

    val actionMediumStrong: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = TunTypographyFontSize.scale04,
        fontFamily = TunTypographyFontFamily.sans
    )

    val actionMedium: TextStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = TunTypographyFontSize.scale04,
        fontFamily = TunTypographyFontFamily.sans
    )

    val actionSmallStrong: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = TunTypographyFontSize.scale03,
        fontFamily = TunTypographyFontFamily.sans
    )

    val actionSmall: TextStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = TunTypographyFontSize.scale03,
        fontFamily = TunTypographyFontFamily.sans
    )

    val actionXSmall: TextStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = TunTypographyFontSize.scale02,
        fontFamily = TunTypographyFontFamily.sans
    )

    /**
     * Object properties initialize top to bottom, but calling bodyTextStyle here works because it
     * is a function that reads only its arguments and TunTypographyFontFamily, not later
     * properties.
     */
    val bodyExtraLargeStrong: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale05,
        fontWeight = FontWeight.Bold
    )

    val bodyExtraLarge: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale05,
        fontWeight = FontWeight.Medium
    )

    val bodyLarge: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale04,
        fontWeight = FontWeight.Medium
    )

    val bodyBaseStrong: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale03,
        fontWeight = FontWeight.Bold
    )

    val bodyBase: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale03,
        fontWeight = FontWeight.Medium
    )

    /**
     * Same size and weight as bodyBase; only the name tells the two apart.
     */
    val bodyLink: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale03,
        fontWeight = FontWeight.Medium
    )

    val bodySmallStrong: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale02,
        fontWeight = FontWeight.Bold
    )

    val bodySmall: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale02,
        fontWeight = FontWeight.Medium
    )

    val bodyXSmallStrong: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale01,
        fontWeight = FontWeight.Bold
    )

    val bodyXSmall: TextStyle = bodyTextStyle(
        fontSize = TunTypographyFontSize.scale01,
        fontWeight = FontWeight.Medium
    )

    /**
     * Line height is 1.5 times the font size, in the same unit: scale03 at 14sp gives 21sp, and
     * scale01 at 10sp gives 15sp. TextUnit arithmetic rejects TextUnit.Unspecified, so callers
     * must pass a concrete sp or em size.
     */
    fun bodyTextStyle(fontSize: TextUnit, fontWeight: FontWeight) = TextStyle(
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = TunTypographyFontFamily.body,
        lineHeight = fontSize.times(1.5f)
    )
}
