/*
 * Renders a centered footer whose text ends in an underlined, tinted link span, and calls
 * `onClick` only when a tap lands inside that span. The text is an annotated string with a "terms"
 * string annotation wrapped around the styled span. `ClickableText` reports the character offset
 * of each tap, and that offset is checked against the annotation. On screens at least 600dp wide
 * the text column is set to `CREATE_FOOTER_MAX_WIDTH` and centered by the outer `Box`; on narrower
 * screens it fills the parent width.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Column width used on wide screens; the horizontal padding sits inside it, so a 720dp column
 * leaves 688dp for text.
 */
val CREATE_FOOTER_MAX_WIDTH = 720.dp

@Composable
fun AiCharacterCreateFooter(
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Example: a 411dp-wide phone takes the `fillMaxWidth` branch, while an 800dp-wide screen gets
    // a 720dp column centered in the `Box`.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    val linkColor = darkColorResource(colorRes = R.color.colorTunwalai700)
    // `remember` keeps one `FontFamily` instance across recompositions instead of building a new
    // one each time.
    val helveticaFontFamily = remember {
        FontFamily(
            Font(R.font.dbx_hell_normal, FontWeight.Normal),
            Font(R.font.dbx_hell_medium, FontWeight.Medium),
            Font(R.font.dbx_hell_bold, FontWeight.Bold),
        )
    }
    // Not remembered, so the string is rebuilt on every composition and always uses the current
    // `linkColor`.
    val annotatedText = buildAnnotatedString {
        append("ในการสร้างตัวละคร คุณยอมรับว่าคุณได้ตรวจสอบเนื้อหาแล้วและตกลงปฏิบัติตาม")
        append("\n")
        // The annotation and the style are pushed together and closed by the two `pop()` calls
        // below, so both cover only the link text. The first sentence and the newline carry no
        // "terms" annotation, and taps on them do nothing.
        pushStringAnnotation(tag = "terms", annotation = "terms")
        pushStyle(
            SpanStyle(
                color = linkColor,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
            ),
        )
        append("ข้อกำหนดและเงื่อนไขเฉพาะบริการ Dream Chat")
        pop()
        pop()
    }
    // With `includeFontPadding` off, the 20sp `lineHeight` rather than the font's extra padding
    // sets the spacing between the two lines of 18sp text.
    val footerTextStyle = TextStyle(
        color = Color(0xFFDDDDDD),
        fontSize = 18.sp,
        fontFamily = helveticaFontFamily,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
    val textModifier = Modifier
        .let { if (isTablet) it.width(CREATE_FOOTER_MAX_WIDTH) else it.fillMaxWidth() }
        .padding(horizontal = 16.dp, vertical = 12.dp)

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // `getStringAnnotations` with the range offset to offset+1 returns the annotations that
        // cover the tapped character; a non-empty result means the tap hit the link span.
        ClickableText(
            text = annotatedText,
            modifier = textModifier,
            style = footerTextStyle,
            onClick = { offset ->
                val hasTermsLink = annotatedText
                    .getStringAnnotations(
                        tag = "terms",
                        start = offset,
                        end = offset + 1,
                    )
                    .firstOrNull() != null
                if (hasTermsLink) {
                    // Runs only for link taps; with the default empty lambda, a tap on the link
                    // has no effect.
                    onClick()
                }
            },
        )
    }
}

/**
 * The preview uses the default no-op `onClick` on a dark background at a phone width, so only the
 * narrow layout branch is shown.
 */
@Preview(
    name = "Create Footer - Phone",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterCreateFooterPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterCreateFooter()
    }
}
