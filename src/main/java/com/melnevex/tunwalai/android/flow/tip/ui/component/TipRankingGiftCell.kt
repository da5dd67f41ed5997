package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingItem

@Composable
fun TipRankingGiftCell(
    item: UiTipRankingItem,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // Items with zero quantity are faded
    val alpha = if (item.quantity == 0) 0.3f else 1f

    // Alpha is set on the whole column, so a zero quantity also fades the badge and the title.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .alpha(alpha),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 76x74dp box is larger than the 68dp circle, leaving 8dp of width and 6dp of height.
        // This lets the BottomEnd badge sit over the circle's lower-right edge instead of covering
        // the image.
        Box(
            modifier = Modifier.size(width = 76.dp, height = 74.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The 68dp circle minus 10dp padding on each side leaves 68 - 20 = 48dp, which matches
            // the image size below.
            Box(
                modifier = Modifier
                    .size(68.dp)
                    .clip(CircleShape)
                    .background(TipRankingColors.background(theme))
                    .padding(10.dp),
                contentAlignment = Alignment.Center,
            ) {
                TipRankingGiftImage(
                    stableKeyPrefix = item.id,
                    title = item.title,
                    imageUrl = item.imageUrl,
                    fallbackEmoji = item.fallbackEmoji,
                    fallbackEmojiSize = 34.sp,
                    modifier = Modifier.size(48.dp),
                )
            }

            TipRankingGiftCountBadge(
                label = item.quantityLabel,
                theme = theme,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(y = (-2).dp),
            )
        }

        // With one line and an ellipsis, a long title cannot make the cell taller.
        TunTypographyText(
            text = item.title,
            token = TunTypographyTextToken.BodyBase,
            textAlign = TextAlign.Center,
            color = TipRankingColors.primaryText(theme),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Preview(name = "Gift Cell - Day", widthDp = 96)
@Preview(name = "Gift Cell - Dark", uiMode = UI_MODE_NIGHT_YES, widthDp = 96)
@Composable
private fun TipRankingGiftCellPreview() {
    val theme = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    // first() throws if the preview ranking has no items.
    TipRankingGiftCell(
        item = TipPreviewData.ranking.items.first(),
        theme = theme,
    )
}
