/*
 * Renders one tip entry as a row with three parts: the sender's avatar, a middle column of sender
 * text, and a right column with the time and gift count. Both columns have the same fixed 120dp
 * height. Weighted spacers push the label row and the gift count to the bottom edge, so the two
 * line up. Previews draw the first preview entry at phone and tablet widths, in day and dark
 * modes.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeEntry
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.preview.TipOfMePreviewData

@Composable
internal fun TipOfMeUserMessage(
    entry: UiTipOfMeEntry,
    modifier: Modifier = Modifier,
) {
    // The 152dp minimum height equals the 120dp columns plus 16dp of vertical padding above and
    // below.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 152.dp)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TipOfMeAvatar(
            imageUrl = entry.senderAvatarUrl,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Weight 1f gives this column all the width left after the avatar, both 8dp spacers and
        // the right column. The fixed height gives the weighted spacer below a known space to
        // fill.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(120.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TunTypographyText(
                text = entry.senderDisplayName,
                token = TunTypographyTextToken.BodyBaseStrong,
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A blank or whitespace-only message drops both the spacer and the text, so no stray
            // 8dp gap sits under the name.
            if (entry.senderMessage.isNotBlank()) {
                Spacer(modifier = Modifier.height(8.dp))
                TunTypographyText(
                    text = entry.senderMessage,
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Takes up whatever height the name and message leave unused, which pins the label row
            // to the bottom of the 120dp column.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 148dp cap stops a long context label from taking the whole row. The story
                // label then gets the remaining width through its weight and ellipsizes there.
                TunTypographyText(
                    text = entry.tipContextLabel,
                    token = TunTypographyTextToken.BodyXSmall,
                    modifier = Modifier.widthIn(max = 148.dp),
                    color = colorResource(R.color.color_text_neutral_disabled),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // With weight 1f, this label fills the rest of the row. On the 402dp preview, its
                // share is whatever the 148dp cap, the 8dp spacer and the text widths leave.
                TunTypographyText(
                    text = entry.storyLabel,
                    token = TunTypographyTextToken.BodyXSmall,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.color_text_neutral_disabled),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // This column has no width modifier, so it is as wide as its widest child. It is 120dp
        // tall like the middle column, so its bottom edge matches the label row.
        Column(
            modifier = Modifier.height(120.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            TunTypographyText(
                text = entry.createdAtLabel,
                token = TunTypographyTextToken.BodySmall,
                color = colorResource(R.color.color_text_neutral_disabled),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Pushes the gift count to the bottom of the column, level with the two small labels
            // on the left.
            Spacer(modifier = Modifier.weight(1f))
            TipOfMeGiftCount(
                imageUrl = entry.tipItemImageUrl,
                quantityLabel = entry.tipQuantityLabel,
            )
        }
    }
}

/**
 * Four previews cover two widths, 402dp and 800dp, each in day and night mode.
 */
@Preview(name = "User Message - Phone Day", widthDp = 402)
@Preview(
    name = "User Message - Phone Dark",
    widthDp = 402,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "User Message - Tablet Day", widthDp = 800)
@Preview(
    name = "User Message - Tablet Dark",
    widthDp = 800,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipOfMeUserMessagePreview() {
    // first() throws if the preview screen data has no entries.
    TipOfMeUserMessage(
        entry = TipOfMePreviewData.screen().entries.first(),
    )
}
