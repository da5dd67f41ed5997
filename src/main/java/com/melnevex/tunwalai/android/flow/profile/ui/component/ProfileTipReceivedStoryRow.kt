/*
 * Renders one tappable row for a top story among received tips: a rank badge and cover on the
 * left, then the story title above a summary of its tip items. Tapping anywhere on the row and
 * confirming in the items summary both call the same onClick. A preview draws the first top story
 * of the preview data.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopStory
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
fun ProfileTipReceivedStoryRow(
    story: UiProfileTipTopStory,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click target is this outer Box, so a tap anywhere across the full width, padding
    // included, reaches onClick.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // With a fixed 86dp height and 8dp vertical padding, the content gets 70dp, and the
        // badge-and-cover group is centred vertically within it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(86.dp)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                ProfileTipReceivedRankBadge(rankLabel = story.rankLabel)
                ProfileTipReceivedStoryCover(story = story)
            }

            // Weight 1f gives this column whatever width is left after the badge-and-cover group
            // and the 12dp gap, so a long title is cut to one line with an ellipsis instead of
            // widening the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TunTypographyText(
                    text = story.title,
                    token = TunTypographyTextToken.BodyBase,
                    maxLines = 1,
                    color = colorResource(R.color.color_text_neutral_primary),
                    overflow = TextOverflow.Ellipsis,
                )
                // The weighted spacer takes the column's leftover height, keeping the title at the
                // top and the item summary at the bottom of the 70dp area.
                Spacer(modifier = Modifier.weight(1f))
                // Gets the same onClick as the whole row, so the read button of the tip items sheet
                // opens the story just as tapping the row does.
                ProfileTipReceivedSummaryItemRow(
                    items = story.items,
                    extraItemCountLabel = story.extraItemCountLabel,
                    allItems = story.allItems,
                    sheetTitle = stringResource(R.string.tip_received_content_desc_all_tip_items),
                    onConfirm = onClick,
                    modifier = Modifier.align(Alignment.End),
                )
            }
        }
    }
}

@Preview(
    name = "Story Row",
    widthDp = 370,
)
@Composable
private fun ProfileTipReceivedStoryRowPreview() {
    // first() throws if the preview data holds no top stories.
    ProfileTipReceivedStoryRow(
        story = ProfileTipReceivedPreviewData.screen.topStories.first(),
        onClick = {},
    )
}
