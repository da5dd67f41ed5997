/*
 * Draws a plain or annotated string with a bundled font whose file is picked by weight, on top of
 * the material Text composable. The font family is remembered per weight, the caller's style gets
 * the font-padding setting merged in, and a null color selects a Text call without a color
 * argument so Text's own default color applies.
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
 * Wrapping is off by default, so long text stays on one line unless softWrap is true; a null
 * fontWeight loads the normal font file and passes null weight on to Text.
 */
@Composable
fun TunPaethaiText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight? = FontWeight.Normal,
    color: Color? = colorResource(R.color.colorGray900),
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = false,
    includeFontPadding: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default,
    annotatedText: AnnotatedString? = null,
) {
    // The font file is chosen by weight; other weights fall back to the normal face.
    val fontFamily = remember(fontWeight) {
        val fontResource = when (fontWeight) {
            FontWeight.Medium -> R.font.mn_pae_thai_3_2_1_medium
            FontWeight.Bold -> R.font.mn_pae_thai_3_2_1_bold
            else -> R.font.mn_pae_thai_3_2_1_normal
        }
        // The remember key is the weight, so recomposing with an unchanged weight reuses this
        // family instead of building a new one.
        FontFamily(Font(fontResource))
    }
    // In merge the argument's non-null values win, so includeFontPadding overrides any platform
    // style already in the caller's style.
    val textStyle = style.merge(
        TextStyle(
            platformStyle = PlatformTextStyle(
                includeFontPadding = includeFontPadding,
            )
        ),
    )

    // When annotatedText is given, text is ignored entirely.
    val annotatedString: AnnotatedString = annotatedText ?: AnnotatedString(text = text)

    if (color == null) {
        Text(
            text = annotatedString,
            modifier = modifier,
            fontSize = fontSize,
            textAlign = textAlign,
            fontWeight = fontWeight,
            maxLines = maxLines,
            fontFamily = fontFamily,
            overflow = overflow,
            style = textStyle,
            softWrap = softWrap,
            minLines = minLines,
            onTextLayout = onTextLayout,
        )
    } else {
        Text(
            text = annotatedString,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            textAlign = textAlign,
            fontWeight = fontWeight,
            maxLines = maxLines,
            fontFamily = fontFamily,
            overflow = overflow,
            style = textStyle,
            softWrap = softWrap,
            minLines = minLines,
            onTextLayout = onTextLayout,
        )
    }
}

@Preview
@Composable
private fun TunPaethaiTextPreview() {
    // Uses every default, so it shows the normal font in the gray resource color without wrapping.
    TunPaethaiText(
        text = "ฟหกดาสว",
    )
}
