/*
 * Lays out one ranked chapter as a full-width clickable row. A rank badge sits on the left, and a
 * weighted column holds the title, story title, coin label and a gift summary pinned to the
 * column's right edge. One onClick serves both the row tap and the gift sheet's confirm, so the
 * caller defines what opening a chapter does in one place. All text arrives preformatted in
 * UiProfileTipTopChapter and is shown as given.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopChapter

/**
 * One row of the top tipped chapters: rank, chapter title, its story's title, the coins received
 * and the chapter's gifts. Tapping the row, or the read button of its gifts sheet, runs [onClick].
 */
@Composable
fun ProfileTipReceivedChapterRow(
    chapter: UiProfileTipTopChapter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the 8dp above and below the content also take taps. Top
    // alignment keeps the rank badge level with the title line when the column grows tall because
    // of the gift row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ProfileTipReceivedRankBadge(rankLabel = chapter.rankLabel)

        // Weighted so long titles ellipsize instead of pushing the gifts off-screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and story title are capped at one line with an ellipsis. The coin label below
            // also has maxLines 1 but sets no overflow.
            TunTypographyText(
                text = chapter.title,
                token = TunTypographyTextToken.BodyBase,
                maxLines = 1,
                color = colorResource(R.color.color_text_neutral_primary),
                overflow = TextOverflow.Ellipsis,
            )
            // A secondary colour sets the story title apart from the primary-coloured chapter
            // title above it.
            TunTypographyText(
                text = chapter.storyTitle,
                token = TunTypographyTextToken.BodyBase,
                maxLines = 1,
                color = colorResource(R.color.color_text_neutral_secondary),
                overflow = TextOverflow.Ellipsis,
            )
            TunTypographyText(
                text = chapter.coinLabel,
                token = TunTypographyTextToken.BodyBase,
                maxLines = 1,
                color = colorResource(R.color.color_text_neutral_tertiary),
            )
            // onClick doubles as onConfirm, so confirming in the gifts sheet opens the same
            // chapter as tapping the row. align(End) works because this sits in a Column: the
            // gifts move to the right edge while the texts stay at the start.
            ProfileTipReceivedSummaryItemRow(
                items = chapter.items,
                extraItemCountLabel = chapter.extraItemCountLabel,
                allItems = chapter.allItems,
                sheetTitle = stringResource(R.string.tip_received_content_desc_all_tip_items),
                onConfirm = onClick,
                modifier = Modifier.align(Alignment.End),
            )
        }
    }
}
