/*
 * A Compose card for one book in a grid, stacked top to bottom: the cover at full width, then the
 * title, then a writer row, then an optional stats row. The caller's modifier applies only to the
 * outer column. Each inner block sets its own full-width modifier, so every block stretches to the
 * width the caller gives the card. The title and writer label are always shown. The stats row
 * depends on the showStats flag and on the two optional labels in the UI model. A preview renders
 * one sample card.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.stat.TunStatItem
import com.melnevex.tunwalai.android.compose.stat.TunStatItemSize
import com.melnevex.tunwalai.android.compose.stat.TunStatItemType
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun TunCardBookGridMedium(
    uiModel: TunCardBookGridMediumUiModel,
    modifier: Modifier = Modifier,
    showStats: Boolean = true,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The cover fills the card's width, so its size follows whatever width the caller sets on
        // the card.
        TunCardBookCover(
            uiModel = uiModel.cover,
            modifier = Modifier.fillMaxWidth(),
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The 42dp minimum height keeps the title block that tall even for a one-line
                // title. Cards side by side then start their writer rows at the same offset, as
                // long as a title fits in 42dp. Longer titles are cut at two lines with an
                // ellipsis.
                TunTypographyText(
                    text = uiModel.title,
                    token = TunTypographyTextToken.BodyBase,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 42.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The star appears only for gold writers. Its null content description makes
                    // accessibility services skip it as decoration.
                    if (uiModel.isGoldWriter) {
                        Image(
                            painter = painterResource(id = R.drawable.slot_star_fill),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                        )
                    }

                    // weight(1f) gives the label all the width left after the optional 12dp star.
                    // A long name is then cut with an ellipsis on one line instead of pushing past
                    // the card's edge.
                    TunTypographyText(
                        text = uiModel.writerLabel,
                        token = TunTypographyTextToken.BodySmall,
                        modifier = Modifier.weight(1f),
                        color = colorResource(id = R.color.color_text_brand_default),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            val viewsLabel = uiModel.viewsLabel
            val chaptersLabel = uiModel.chaptersLabel
            // The row appears only when showStats is true and at least one label is non-blank. For
            // example, views "" with chapters null shows no row. Views "1.2M" with chapters null
            // shows a row with only the views item.
            if (showStats && !(viewsLabel.isNullOrBlank() && chaptersLabel.isNullOrBlank())) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // These checks test for null, not blank. So views "" with chapters "150"
                    // passes the row check above and also draws a views item with empty text.
                    if (viewsLabel != null) {
                        TunStatItem(
                            text = viewsLabel,
                            type = TunStatItemType.Views,
                            size = TunStatItemSize.Small,
                        )
                    }

                    if (chaptersLabel != null) {
                        TunStatItem(
                            text = chaptersLabel,
                            type = TunStatItemType.Chapters,
                            size = TunStatItemSize.Small,
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TunCardBookGridMediumPreview() {
    // Padding comes after width here, so the 16dp is taken from inside the 144dp, leaving 112dp
    // for the content. The long title shows the two-line ellipsis.
    TunCardBookGridMedium(
        uiModel = TunCardBookGridMediumUiModel(
            cover = TunCardCoverUiModel(
                coverDrawableResId = R.drawable.stub_book_cover,
                statusBadgeText = "จบ",
                topRightBadgeDrawableResId = R.drawable.ribbon_hit,
                countdownBar = TunCountdownBarUiModel(
                    status = TunCountdownBarStatus.Discount,
                    countdownText = "23:59:59",
                ),
            ),
            title = "ชื่อเรื่องยาวมากกว่าสองบรรทัด ชื่อเรื่องยาวมากกว่าสองบรรทัด",
            writerLabel = "ชื่อนักเขียน",
            isGoldWriter = true,
            viewsLabel = "1.2M",
            chaptersLabel = "150",
        ),
        modifier = Modifier
            .width(144.dp)
            .padding(16.dp),
    )
}
