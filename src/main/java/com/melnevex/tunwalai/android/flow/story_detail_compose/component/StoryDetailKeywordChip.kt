/*
 * Draws a tappable keyword chip for the story detail screen in one of two styles: a bordered,
 * raised pill with a search icon, or a flat, tinted text-only tag. Both styles share the same
 * click handling, minimum height, padding and single-line ellipsized text, and tapping either one
 * passes the keyword back to the caller. Two previews show each style inside the preview frame.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailKeywordChip(
    keyword: String,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    isTextOnly: Boolean = false,
) {
    // The same shape is passed to both background and border, so the fill and the outline follow
    // identical corners.
    val shape = RoundedCornerShape(if (isTextOnly) 4.dp else 16.dp)
    // The caller's modifier comes first, so any size or position it sets applies outside the
    // chip's own background.
    val baseModifier = if (isTextOnly) {
        modifier.background(
            color = colorResource(id = R.color.color_background_neutral_tertiary),
            shape = shape,
        )
    } else {
        modifier
            .background(
                color = colorResource(id = R.color.color_base_bg_raised),
                shape = shape,
            )
            .border(
                border = BorderStroke(1.dp, colorResource(id = R.color.color_border_neutral_default)),
                shape = shape,
            )
    }
    // Padding comes after clickable, so the touch area and ripple cover the padded chip.
    // Remembering the handler by keyword and onClick keeps the same lambda across recompositions
    // until either one changes.
    val clickableModifier = baseModifier
        .clickable(onClick = remember(keyword, onClick) { { onClick(keyword) } })
        .heightIn(min = if (isTextOnly) 32.dp else 28.dp)
        .padding(horizontal = 12.dp, vertical = 4.dp)

    // In the text-only style the text itself carries the whole modifier chain, with no wrapping
    // layout.
    if (isTextOnly) {
        TunTypographyText(
            text = keyword,
            token = TunTypographyTextToken.BodySmall,
            modifier = clickableModifier,
            color = colorResource(id = R.color.color_text_neutral_secondary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    } else {
        // The Row holds the chip modifier and centers the 16dp icon and the text, 4dp apart.
        Row(
            modifier = clickableModifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the keyword.
            Icon(
                painter = painterResource(id = R.drawable.ic_search_line),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = R.color.color_icon_neutral_tertiary),
            )
            // Long keywords are cut to one line with an ellipsis.
            TunTypographyText(
                text = keyword,
                token = TunTypographyTextToken.BodySmall,
                color = colorResource(id = R.color.color_text_neutral_secondary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Previews the default bordered style with its icon.
 */
@Preview
@Composable
private fun StoryDetailKeywordChipPreview() {
    StoryDetailPreviewFrame {
        StoryDetailKeywordChip(
            keyword = "#fantasy",
            onClick = {},
        )
    }
}

/**
 * Previews the text-only style with a longer label.
 */
@Preview
@Composable
private fun StoryDetailContentWarningChipPreview() {
    StoryDetailPreviewFrame {
        StoryDetailKeywordChip(
            keyword = "14+ รุนแรงและความรุนแรง",
            onClick = {},
            isTextOnly = true,
        )
    }
}
