/*
 * Renders a string or annotated string through Material Text, using a single-font family picked
 * from the requested weight. The family is remembered per weight, while colour, size, wrapping and
 * the font-padding setting are passed straight to Text. Null colour and a null annotated string
 * fall back to defaults.
 */
package com.melnevex.tunwalai.android.compose.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R

/**
 * A non-null annotatedString replaces text entirely. A null color becomes Color.Unspecified,
 * leaving the colour to Text's own fallback. softWrap defaults to false, so text stays unwrapped
 * unless callers enable it.
 */
@Composable
fun TunDBHelvethaicaText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color? = colorResource(R.color.colorGray900),
    maxLines: Int = Int.MAX_VALUE,
    textOverflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = false,
    includeFontPadding: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default,
    annotatedString: AnnotatedString? = null
) {
    // Keyed only on fontWeight, so the family is rebuilt only when the weight changes.
    val textStyle = remember(fontWeight) {
        FontFamily(
            Font(
                when (fontWeight) {
                    // Only Bold and Medium get their own resources. Any other weight, for example
                    // Light or SemiBold, uses the normal resource.
                    FontWeight.Bold -> R.font.dbx_hell_bold
                    // Medium weight font resource
                    FontWeight.Medium -> R.font.opun_font_font_7f090015
                    else -> R.font.dbx_hell_normal
                }
            )
        )
    }

    // Explicit arguments take precedence over matching fields in style. Merging puts
    // includeFontPadding over any platformStyle the caller's style carries.
    Text(
        text = annotatedString ?: AnnotatedString(text),
        modifier = modifier,
        color = color ?: Color.Unspecified,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = textStyle,
        textAlign = textAlign,
        overflow = textOverflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style.merge(
            TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = includeFontPadding)
            )
        )
    )
}

@Composable
@Preview
private fun TunDBHelvethaicaTextPreview() {
    // Uses every default: gray colour, 16sp, normal-weight font, no wrapping.
    TunDBHelvethaicaText(text = "ฟหกดาสว")
}
