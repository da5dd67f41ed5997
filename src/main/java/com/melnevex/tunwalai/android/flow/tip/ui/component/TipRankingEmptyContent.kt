/*
 * Shows the tip ranking's empty state: a faded row of gift images above a fixed message in the
 * theme's primary text colour. The gifts come from a fixed id list, and the row shows as many as
 * fit the available width. Each id is looked up among the given items for its title, image and
 * emoji.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingItem

@Composable
fun TipRankingEmptyContent(
  items: List<UiTipRankingItem>,
  theme: TipReaderThemeUiModel,
  modifier: Modifier = Modifier,
) {
  // Rebuilt only when items changes; if two items share an id, associateBy keeps the last one.
  val itemsById = remember(items) { items.associateBy { item -> item.id } }

  Column(
    modifier = modifier
      .fillMaxSize()
      .padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // BoxWithConstraints supplies maxWidth. n items fit when n*size + (n-1)*spacing <= width,
    // which is where the added spacing comes from. In the 414dp preview, 382dp remains after
    // padding: (382+20)/(48+20) = 5.91, so 5 gifts show.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
      // As many placeholder gifts as fit in one row, at least one.
      val itemCount = ((maxWidth + EMPTY_STATE_ITEM_SPACING) /
        (EMPTY_STATE_ITEM_SIZE + EMPTY_STATE_ITEM_SPACING)).toInt().coerceIn(1, EMPTY_STATE_ITEM_IDS.size)
      // The 0.20 alpha fades the gifts so they read as placeholders.
      Row(
        modifier = Modifier
          .align(Alignment.Center)
          .alpha(0.20f),
        horizontalArrangement = Arrangement.spacedBy(EMPTY_STATE_ITEM_SPACING),
        verticalAlignment = Alignment.Top,
      ) {
        // Gifts are taken in list order, so narrow screens show the first ids only.
        EMPTY_STATE_ITEM_IDS.take(itemCount).forEach { id ->
          val item = itemsById[id]
          // An id with no matching item still renders, with an empty title, image URL and emoji.
          TipRankingGiftImage(
            id = id,
            title = item?.title.orEmpty(),
            imageUrl = item?.imageUrl.orEmpty(),
            fallbackEmoji = item?.fallbackEmoji.orEmpty(),
            fontSize = 34.sp,
            modifier = Modifier.size(EMPTY_STATE_ITEM_SIZE),
          )
        }
      }
    }

    TunTypographyText(
      text = "ยังไม่มีประวัติการให้ทิป",
      token = TunTypographyTextToken.BodyBase,
      modifier = Modifier.padding(top = 24.dp),
      color = TipRankingColors.primaryText(theme),
    )
  }
}

/**
 * This order decides which gifts appear first, and its size caps the item count at 16.
 */
private val EMPTY_STATE_ITEM_IDS = listOf(1, 4, 7, 10, 11, 2, 3, 5, 6, 8, 9, 12, 13, 14, 15, 16)
private val EMPTY_STATE_ITEM_SIZE = 48.dp
private val EMPTY_STATE_ITEM_SPACING = 20.dp

@Preview(name = "Ranking Empty - Day", widthDp = 414, heightDp = 720)
@Composable
private fun TipRankingEmptyContentPreview() {
  TipRankingEmptyContent(
    items = TipPreviewData.ranking.items,
    theme = TipPreviewData.lightTheme,
  )
}
