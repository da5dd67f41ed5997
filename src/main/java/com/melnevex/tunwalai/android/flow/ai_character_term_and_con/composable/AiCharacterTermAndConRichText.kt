/*
 * Renders a styled text model as tappable rich text. buildAnnotatedString turns the model's
 * character spans into a Compose AnnotatedString, adding "url" annotations and span styles. The
 * composable remembers that string and a three-weight font family, then draws it with
 * ClickableText. On tap, it looks up a "url" annotation at the tapped offset and opens it through
 * the platform URI handler.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConStyledTextUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextSpanUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextStyle
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewBlockContainer

@Composable
fun AiCharacterTermAndConRichText(
    styledText: AiCharacterTermAndConStyledTextUiModel,
    color: Color,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = 20.sp,
    italic: Boolean = false
) {
    // Read during composition because the click lambda runs outside composable scope and cannot
    // read the CompositionLocal itself.
    val uriHandler = LocalUriHandler.current

    // Keyless remember builds the family once per call site, so recompositions reuse the same
    // FontFamily instance.
    val family = remember {
        FontFamily(
            Font(R.font.mn_pae_thai_3_2_1_normal, weight = FontWeight.Normal),
            Font(R.font.mn_pae_thai_3_2_1_meidum, weight = FontWeight.Medium),
            Font(R.font.mn_pae_thai_3_2_1_bold, weight = FontWeight.Bold)
        )
    }

    // Rebuilt only when styledText or color changes; otherwise taps and recompositions reuse one
    // annotated string.
    val annotated = remember(styledText, color) {
        buildAnnotatedString(styledText)
    }

    // Line height scales with font size: the default 20.sp gives 29.sp, and 24.sp gives 34.8.sp.
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
            fontFamily = family,
            textAlign = textAlign,
            lineHeight = (fontSize.value * 1.45f).sp
        ),
        onClick = { offset ->
            annotated.getStringAnnotations(
                tag = "url",
                start = offset,
                end = offset
            )
                .firstOrNull()
                ?.let { runCatching { uriHandler.openUri(it.item) } }
        }
    )
}

/**
 * Overloads the Compose builder by parameter type. The call inside, which takes a lambda, resolves
 * to the library builder, not to this function.
 */
fun buildAnnotatedString(styledText: AiCharacterTermAndConStyledTextUiModel): AnnotatedString {
    return buildAnnotatedString {
        append(styledText.text)

        val textLength = styledText.text.length

        styledText.spans.forEach { span ->
            val start = span.start.coerceIn(0, textLength)
            // Raising end to at least start turns a reversed span into an empty one rather than an
            // invalid range.
            val end = span.end.coerceIn(start, textLength)

            // Empty ranges, including those clamped past the end, add no annotation or style.
            if (start == end) return@forEach

            // Link spans get both the click annotation and an orange underline, so links look
            // tappable with no style set in the model.
            span.url?.let { url ->
                addStringAnnotation(
                    tag = "url",
                    annotation = url,
                    start = start,
                    end = end
                )

                addStyle(
                    SpanStyle(
                        color = Color(0xFFF6A623),
                        textDecoration = TextDecoration.Underline
                    ),
                    start = start,
                    end = end
                )
            }

            // Each style in the set adds its own SpanStyle over the same clamped range, after any
            // link style.
            span.styles.forEach { textStyle ->
                when (textStyle) {
                    AiCharacterTermAndConTextStyle.Bold -> {
                        addStyle(
                            SpanStyle(fontWeight = FontWeight.Bold),
                            start = start,
                            end = end
                        )
                    }

                    AiCharacterTermAndConTextStyle.Italic -> {
                        addStyle(
                            SpanStyle(fontStyle = FontStyle.Italic),
                            start = start,
                            end = end
                        )
                    }

                    AiCharacterTermAndConTextStyle.Underline -> {
                        addStyle(
                            SpanStyle(textDecoration = TextDecoration.Underline),
                            start = start,
                            end = end
                        )
                    }

                    AiCharacterTermAndConTextStyle.Strikethrough -> {
                        addStyle(
                            SpanStyle(textDecoration = TextDecoration.LineThrough),
                            start = start,
                            end = end
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the sample text in white at 24.sp with the first nine characters bold.
 */
@Composable
private fun AiCharacterTermAndConRichTextPreview() {
    AiCharacterTermAndConPreviewBlockContainer {
        AiCharacterTermAndConRichText(
            styledText = AiCharacterTermAndConStyledTextUiModel(
                text = "ข้อมูล เนื่อง เพื่อ ปกป้อง ความ ลง ความ เสร็จ มี ทับ ด้วย ธุรกิจ เช่น; โดย ยกเว้น พิสูจน์ ใน ตาม ทั้งนี้ ต่อ ของ ความ เป็น ด้วย",
                spans = listOf(
                    AiCharacterTermAndConTextSpanUiModel(
                        start = 0,
                        end = 9,
                        styles = setOf(AiCharacterTermAndConTextStyle.Bold)
                    )
                )
            ),
            color = Color.White,
            fontSize = 24.sp
        )
    }
}
