/*
 * Lays out an AI character's profile details as a vertical list of title-and-content blocks with
 * thin dividers between them. The public section walks the ui model's items in order and hands
 * each to a private item composable, which parses both the title and the content as HTML. Two
 * previews feed sample items into the section on a black background. A separate private helper
 * turns a raw string into HTML and shows it in a classic TextView hosted in Compose, with a font
 * chosen from the weight and link taps enabled.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

import android.text.method.LinkMovementMethod
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.AnnotatedString
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText

@Composable
internal fun AiCharacterProfileDetailsSection(
    uiModel: AiCharacterProfileDetailsSectionUiModel,
    modifier: Modifier = Modifier,
    color: Color = Color.White
) {
    // An empty item list returns before the Column is created, so nothing is laid out and the
    // modifier is never applied.
    if (uiModel.items.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        uiModel.items.forEachIndexed { index, item ->
            AiCharacterProfileDetailItem(
                model = item,
                color = color
            )

            // Dividers go only between items, never after the last one; three items give two
            // dividers.
            if (index != uiModel.items.lastIndex) {
                Divider(
                    color = AiCharacterProfileCardDefaults.dividerColor,
                    thickness = 1.dp
                )
            }
        }
    }
}

/**
 * The color parameter applies only to the title; the content always uses the fixed colour below,
 * whatever the caller passes.
 */
@Composable
private fun AiCharacterProfileDetailItem(
    model: AiCharacterProfileDetailItemUiModel,
    color: Color
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The title is passed both as plain text and as an HTML-parsed AnnotatedString, so markup
        // in the title is parsed rather than shown as tags.
        TunDBHelvethaicaText(
            text = model.title,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = color,
            annotatedString = AnnotatedString.fromHtml(model.title)
        )
        TunPaethaiText(
            text = model.contentHtml,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFFDDDDDD),
            annotatedText = AnnotatedString.fromHtml(model.contentHtml)
        )
    }
}

@Preview(
    name = "AI Character Profile Details \u2013 Day",
    showBackground = true,
    backgroundColor = 0xFF000000,
    device = "spec:width=411dp,height=891dp"
)
@Composable
private fun AiCharacterProfileDetailsSectionDayPreview() {
    MaterialTheme {
        AiCharacterProfileDetailsSection(
            uiModel = AiCharacterProfileDetailsSectionUiModel(
                items = listOf(
                    AiCharacterProfileDetailItemUiModel(
                        title = "การใช้งาน",
                        contentHtml = "E-learning platform for local intellectuals"
                    ),
                    AiCharacterProfileDetailItemUiModel(
                        title = "บุคคลที่เกี่ยวข้อง",
                        contentHtml = "_สมชาย_ที่ปรึกษาเกี่ยวกับตำบล ก. อธิบายทิศทางของ Tunwalai, **น.ส มะลิ** Co-founder ของ Tunwalai"
                    ),
                    AiCharacterProfileDetailItemUiModel(
                        title = "เนื้อหาที่ให้ข้อมูล",
                        contentHtml = "สถานที่ลับ, สถานที่ท่องเที่ยว"
                    )
                )
            )
        )
    }
}

/**
 * Same layout as the Day preview with only two items; the uiMode value is the only other
 * difference.
 */
@Preview(
    name = "AI Character Profile Details \u2013 Dark",
    showBackground = true,
    backgroundColor = 0xFF000000,
    uiMode = 32,
    device = "spec:width=411dp,height=891dp"
)
@Composable
private fun AiCharacterProfileDetailsSectionDarkPreview() {
    MaterialTheme {
        AiCharacterProfileDetailsSection(
            uiModel = AiCharacterProfileDetailsSectionUiModel(
                items = listOf(
                    AiCharacterProfileDetailItemUiModel(
                        title = "การใช้งาน",
                        contentHtml = "E-learning platform for local intellectuals"
                    ),
                    AiCharacterProfileDetailItemUiModel(
                        title = "บุคคลที่เกี่ยวข้อง",
                        contentHtml = "_สมชาย_ ที่ปรึกษาเกี่ยวกับตำบล ก. อธิบายทิศทางของ Tunwalai"
                    )
                )
            )
        )
    }
}


/**
 * Receives the raw string s and optional attributes for placeholders; every derived value below is
 * remembered on its inputs, so unchanged arguments skip the string work and the font lookup on
 * recomposition.
 */
@Composable
private fun AiCharacterProfileHtmlText(
    s: String,
    fontSize: TextUnit,
    color: Color,
    modifier: Modifier = Modifier,
    weight: FontWeight = FontWeight.Normal,
    attributes: Map<String, String> = emptyMap(),
) {
    val context = LocalContext.current
    // Unescape literal \n and \t, fill {placeholders} from attributes, then turn newlines into HTML breaks
    val processed = remember(s, attributes) {
        var out = s.replace("\\n", "\n").replace("\\t", "\t")
        // Only names made of letters, digits and underscores match; with attributes mapping count
        // to 3, "Hi {count}" becomes "Hi 3", while an unknown "{x}" or "{a-b}" stays as written.
        out = out.replace(Regex("""\{([a-zA-Z0-9_]+)\}""")) { m ->
            attributes[m.groupValues[1]] ?: m.value
        }
        // This runs after the unescape step, so both real newlines and literal \n sequences become
        // <br>; HTML parsing would otherwise fold them into spaces.
        out.replace("\n", "<br>")
    }
    val spanned = remember(processed) { HtmlCompat.fromHtml(processed, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    val fontRes = remember(weight) {
        when {
            // Only Bold and Medium have their own fonts; any other weight, such as SemiBold, falls
            // back to the normal font.
            weight == FontWeight.Bold -> R.font.dbx_hell_bold
            weight == FontWeight.Medium -> R.font.dbx_hell_medium
            else -> R.font.dbx_hell_normal
        }
    }
    // If no typeface comes back, the let calls below leave the TextView's default typeface in
    // place.
    val typeface = remember(fontRes) { ResourcesCompat.getFont(context, fontRes) }
    // factory builds the TextView once; update runs on later recompositions so new text, colour,
    // size or typeface reach the existing view, while padding, line spacing and link handling are
    // set only here.
    AndroidView(
        factory = { ctx ->
            TextView(ctx).apply {
                includeFontPadding = false
                setLineSpacing(0f, 1.2f)
                setTextColor(color.toArgb())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
                typeface?.let { this.typeface = it }
                text = spanned
                // Needed so link spans parsed from the HTML respond to taps instead of rendering
                // as inert styled text.
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
        modifier = modifier,
        update = { tv ->
            tv.text = spanned
            tv.setTextColor(color.toArgb())
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
            typeface?.let { tv.typeface = it }
        },
    )
}
