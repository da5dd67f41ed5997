/*
 * Renders a single text string in a font taken from one font resource, with a caller-chosen size
 * and optional colour, weight and line limit. Text that exceeds maxLines ends in an ellipsis.
 * Letter spacing is fixed at zero, and platform font padding is kept.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.annotation.FontRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R

@Composable
fun ActivitiesText(
    text: String,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    @FontRes fontRes: Int = R.font.dbx_hell_bold,
    color: Color = colorResource(id = R.color.colorTextBlackDayNight),
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = FontWeight.Normal
) {
    // A new one-font FontFamily is built from fontRes on every recomposition; it is not
    // remembered.
    val font = FontFamily(Font(fontRes))
    // With the default maxLines of Int.MAX_VALUE the text is never cut, so the ellipsis only
    // appears when a caller sets a smaller limit.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = font,
            letterSpacing = 0.sp,
            platformStyle = PlatformTextStyle(
                includeFontPadding = true
            )
        )
    )
}
