package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingStatus

@Composable
internal fun TipRankingMyTipStatus(
    status: UiTipRankingStatus,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // With no item, nothing is drawn at all, not even the message.
    val item = status.item ?: return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(theme.brandSubtleBackgroundColor))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 68dp circle is centred in a 96x75 box, leaving 14dp each side and 7dp below, so the
        // badge pinned bottom-end overlaps the circle's lower-right edge.
        Box(modifier = Modifier.width(96.dp).height(75.dp), contentAlignment = Alignment.TopStart) {
            // 68dp minus 10dp padding each side leaves exactly 48dp, the image's size.
            Box(
                modifier = Modifier
                    .size(68.dp)
                    .align(Alignment.TopCenter)
                    .clip(CircleShape)
                    .background(TipRankingColors.background(theme))
                    .padding(10.dp),
                contentAlignment = Alignment.Center,
            ) {
                TipRankingGiftImage(
                    id = item.id,
                    title = item.title,
                    url = item.imageUrl,
                    fallbackEmoji = item.fallbackEmoji,
                    fallbackTextSize = 34.sp,
                    modifier = Modifier.size(48.dp),
                )
            }
            TipRankingGiftCountBadge(
                label = item.quantityLabel,
                theme = theme,
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
        // weight(1f) gives the text whatever width remains after the 96dp image block and 12dp
        // gap, so long messages wrap instead of squeezing the image.
        TunTypographyText(
            text = status.message,
            token = TunTypographyTextToken.BodyLarge,
            color = TipRankingColors.primaryText(theme),
            modifier = Modifier.padding(start = 12.dp).weight(1f),
        )
    }
}

@Preview(name = "My Tip Status - Day", widthDp = 382)
@Composable
private fun TipRankingMyTipStatusPreview() {
    TipRankingMyTipStatus(status = TipPreviewData.alreadyTipStatus, theme = TipPreviewData.lightTheme)
}
