/*
 * Draws a one-line gift-count label inside a pill-shaped chip with a border. The background,
 * border and text colours all come from TipRankingColors for the given reader theme. The preview
 * shows a sample label in day and night modes and picks the matching preview theme.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
fun TipRankingGiftCountBadge(
    label: String,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // The same shape is used for clip and border, so the fill and the outline follow one rounded
    // edge.
    val shape = RoundedCornerShape(GiftCountBadgeRadius)

    // Modifier order matters here. Clipping before background keeps the fill inside the pill.
    // Padding comes last, so it only insets the text and the border stays on the outer edge.
    Box(
        modifier = modifier
            .clip(shape)
            .background(TipRankingColors.background(theme))
            .border(
                width = GiftCountBadgeBorderWidth,
                color = TipRankingColors.divider(theme),
                shape = shape,
            )
            .padding(horizontal = GiftCountBadgeHorizontalPadding, vertical = GiftCountBadgeVerticalPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // maxLines = 1 keeps the count on a single line inside the chip.
        TunTypographyText(
            text = label,
            token = TunTypographyTextToken.ActionLargeStrong,
            textAlign = TextAlign.Center,
            color = TipRankingColors.tertiaryText(theme),
            maxLines = 1,
        )
    }
}

@Composable
@Preview(name = "Gift Count - Day")
@Preview(name = "Gift Count - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun TipRankingGiftCountBadgePreview() {
    // isSystemInDarkTheme reads the preview's uiMode, so the Dark preview gets darkTheme and the
    // Day preview gets lightTheme.
    TipRankingGiftCountBadge(
        label = "x1.9k",
        theme = if (isSystemInDarkTheme()) {
            TipPreviewData.darkTheme
        } else {
            TipPreviewData.lightTheme
        },
    )
}

/**
 * RoundedCornerShape limits a corner to half the shorter side, so this large radius always gives
 * fully round pill ends.
 */
private val GiftCountBadgeRadius = 999.dp
private val GiftCountBadgeBorderWidth = 1.dp
private val GiftCountBadgeHorizontalPadding = 8.dp
private val GiftCountBadgeVerticalPadding = 2.dp
