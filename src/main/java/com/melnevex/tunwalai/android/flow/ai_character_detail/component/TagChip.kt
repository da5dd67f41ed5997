/*
 * Draws a tappable pill-shaped label with a thin dark grey outline and white medium-weight text,
 * then shows it in four IDE previews. The chip has no fill of its own, so the white text relies on
 * a dark surface behind it, which each preview gives with a 0xFF121212 background. All four
 * previews call one shared container, so they differ only in device size and night mode.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * TagChip – Pill-shaped chip with a 1 dp solid border.
 *
 * @param text    Label text.
 * @param modifier  Standard modifier – apply external padding / size here.
 * @param onClick   Tap callback.
 */
@Composable
fun TagChip(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Border and clickable come before padding, so the outline and the tap area both cover the
    // padded chip while the padding only insets the text; the 100 dp radius is larger than half
    // the chip height, which gives fully rounded ends.
    Box(
        modifier = modifier
            .border(1.dp, Color(0xFF313131), RoundedCornerShape(100.dp))
            .clickable { onClick() }
            .padding(
                horizontal = 12.dp,
                vertical = 2.dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Centering applies between lines of a wrapped label, while TopStart only shows when the
        // caller's modifier makes the Box larger than the text.
        TunDBHelvethaicaText(
            text = text,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}

// ─── Previews ───────────────────────────────────────────────────────────────

@Preview(
    name = "Tag Chip – Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun TagChipPhoneDayPreview() = TagChipPreviewContainer()

/**
 * The night-mode previews change uiMode only, and TagChip's own colors are hard-coded rather than
 * taken from the theme.
 */
@Preview(
    name = "Tag Chip – Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TagChipPhoneDarkPreview() = TagChipPreviewContainer()

@Preview(
    name = "Tag Chip – Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun TagChipTabletDayPreview() = TagChipPreviewContainer()

@Preview(
    name = "Tag Chip – Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TagChipTabletDarkPreview() = TagChipPreviewContainer()

@Composable
private fun TagChipPreviewContainer() {
    // A Thai sample label is used, and the default onClick does nothing.
    TagChip(text = "โรแมนติก")
}
