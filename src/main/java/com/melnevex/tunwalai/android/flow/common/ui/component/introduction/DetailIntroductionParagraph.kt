/*
 * Renders one introduction paragraph as clickable, styled text built from a list of text runs.
 * Each run is appended to an annotated string and gets its own span for colour, weight, italics
 * and decoration. Link runs also get a URL annotation over the same range, which the click handler
 * reads back and passes to onUrlClick. The paragraph style and alignment select the base text
 * style.
 */
package com.melnevex.tunwalai.android.flow.common.ui.component.introduction

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.melnevex.tunwalai.android.compose.typography.TunTextStyles
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionAlignment
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphStyle
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphUiModel

@Composable
fun DetailIntroductionParagraph(
    uiModel: DetailIntroductionParagraphUiModel,
    defaultTextColor: Color,
    linkTextColor: Color,
    onUrlClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is rebuilt only when the model or either colour changes, so recompositions with the
    // same inputs reuse the same annotated string.
    val annotatedText = remember(uiModel, defaultTextColor, linkTextColor) {
        buildAnnotatedString {
            uiModel.textRuns.forEach { textRun ->
                val start = length
                append(textRun.text)
                val end = length
                // A run with empty text leaves start equal to end, so it is skipped and adds no
                // zero-length span or annotation.
                if (start == end) {
                    return@forEach
                }

                // Null, blank or unparsable hex gives null here, so the resolver falls back to the
                // default or link colour.
                val explicitColor = textRun.colorHex.toComposeColorOrNull()
                val spanColor = resolveDetailIntroductionTextColor(
                    explicitTextColor = explicitColor,
                    defaultTextColor = defaultTextColor,
                    linkTextColor = linkTextColor,
                    isLink = textRun.linkUrl != null,
                )

                addStyle(
                    style = SpanStyle(
                        color = spanColor,
                        fontWeight = if (textRun.isBold) FontWeight.Bold else null,
                        fontStyle = if (textRun.isItalic) FontStyle.Italic else null,
                        textDecoration = when {
                            // A single decoration value holds only one style, so both flags need a
                            // combined one. Links are underlined even when the run does not ask
                            // for it.
                            textRun.isUnderlined && textRun.isStrikethrough -> {
                                TextDecoration.combine(
                                    listOf(TextDecoration.Underline, TextDecoration.LineThrough),
                                )
                            }

                            textRun.isUnderlined || textRun.linkUrl != null -> TextDecoration.Underline
                            textRun.isStrikethrough -> TextDecoration.LineThrough
                            else -> null
                        },
                    ),
                    start = start,
                    end = end,
                )

                // The URL is stored under the private tag across exactly the run's range, so a tap
                // anywhere on the link text finds it.
                textRun.linkUrl?.let { linkUrl ->
                    addStringAnnotation(
                        tag = DetailIntroductionUrlTag,
                        annotation = linkUrl,
                        start = start,
                        end = end,
                    )
                }
            }
        }
    }

    // The base style carries defaultTextColor, but every non-empty run also sets its own colour
    // span, which takes precedence.
    val style = when (uiModel.style) {
        DetailIntroductionParagraphStyle.Heading -> TunTextStyles.headingMedium
        DetailIntroductionParagraphStyle.Subheading -> TunTextStyles.headingSmall
        DetailIntroductionParagraphStyle.Body -> TunTextStyles.bodyBase
    }.copy(
        textAlign = when (uiModel.alignment) {
            DetailIntroductionAlignment.Start -> TextAlign.Start
            DetailIntroductionAlignment.Center -> TextAlign.Center
            DetailIntroductionAlignment.End -> TextAlign.End
        },
        color = defaultTextColor,
    )

    // Querying from offset to offset returns only annotations that cover the tapped character.
    // Taps on plain text find none and do nothing.
    ClickableText(
        text = annotatedText,
        style = style,
        modifier = modifier,
        onClick = { offset ->
            annotatedText.getStringAnnotations(DetailIntroductionUrlTag, offset, offset)
                .firstOrNull()
                ?.let { annotation ->
                    onUrlClick(annotation.item)
                }
        },
    )
}

/**
 * Accepts what android.graphics.Color.parseColor accepts, for example "#FF0000" or "#80FF0000".
 * parseColor throws on bad input, and runCatching turns that into null.
 */
internal fun String?.toComposeColorOrNull(): Color? {
    if (this.isNullOrBlank()) {
        return null
    }
    return runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrNull()
}

private const val DetailIntroductionUrlTag = "detail-introduction-url"

internal fun resolveDetailIntroductionTextColor(
    explicitTextColor: Color?,
    defaultTextColor: Color,
    linkTextColor: Color,
    isLink: Boolean,
): Color {
    // Pure black (at any alpha) counts as unset, so the default or link colour applies.
    if (explicitTextColor != null &&
        !(explicitTextColor.red == 0f && explicitTextColor.green == 0f && explicitTextColor.blue == 0f)
    ) {
        return explicitTextColor
    }

    // An explicit colour wins only if it has some non-zero RGB channel. For example, "#000000" on
    // a link run resolves to linkTextColor, while "#010000" is kept as given.
    return if (isLink) linkTextColor else defaultTextColor
}
