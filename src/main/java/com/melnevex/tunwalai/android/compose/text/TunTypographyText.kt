/*
 * Renders text through Material Text and builds its style from a typography token, so callers pick
 * a token rather than a raw TextStyle. The token's style is the base, the caller's style is merged
 * over it, and a PlatformTextStyle carrying includeFontPadding is merged last. The preview stacks
 * three tokens in a padded column.
 */
package com.melnevex.tunwalai.android.compose.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R

/**
 * The color default is a resource colour read during composition. Passing null hands colour back
 * to the style, because Text treats Color.Unspecified as unset.
 */
@Composable
fun TunTypographyText(
    text: String,
    token: TunTypographyTextToken,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color? = colorResource(id = R.color.colorGray900),
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    includeFontPadding: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default,
    annotatedString: AnnotatedString? = null
) {
    val tokenTextStyle = token.asTextStyle()
    // Each merge lets the later style's specified fields win. So style can override the token's
    // size or weight, and includeFontPadding overrides any platform style set in either.
    val composedTextStyle = tokenTextStyle
        .merge(style)
        .merge(
            TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = includeFontPadding
                )
            )
        )

    // When annotatedString is non-null it is shown and text is ignored; otherwise text is wrapped
    // as an AnnotatedString with no spans.
    Text(
        text = annotatedString ?: AnnotatedString(text),
        modifier = modifier,
        color = color ?: Color.Unspecified,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = composedTextStyle
    )
}

@Preview
@Composable
private fun TunTypographyTextPreview() {
    Column(modifier = Modifier.padding(16.dp)) {
        TunTypographyText(
            text = "หัวข้อแบบใหม่",
            token = TunTypographyTextToken.HeadingLarge
        )
        TunTypographyText(
            text = "ข้อความ body ที่ใช้ Bai Jamjuree",
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier.padding(top = 8.dp)
        )
        TunTypographyText(
            text = "ปุ่มหรือ action text",
            token = TunTypographyTextToken.ActionMediumStrong,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
