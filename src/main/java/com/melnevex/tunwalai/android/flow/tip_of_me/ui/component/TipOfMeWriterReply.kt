/*
 * Lays out one writer reply as a row: avatar on the left, a middle column with the display name,
 * writer badge and message, and a time label on the right. All data comes from the UiTipOfMeReply,
 * while spacing, colors and line limits are fixed here. Only the middle column is weighted, so the
 * avatar and time label keep their natural widths and the column takes what remains.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeReply
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.preview.TipOfMePreviewData

@Composable
fun TipOfMeWriterReply(reply: UiTipOfMeReply, modifier: Modifier = Modifier) {
    // The caller's modifier comes before the full width and the 16dp vertical padding, so the
    // reply keeps 16dp above and below its content.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TipOfMeAvatar(imageUrl = reply.writerAvatarUrl)
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) makes this column measure after the unweighted avatar, spacers and time
        // label, so it gets the leftover width. A long message then wraps inside the column
        // instead of pushing the time label out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The name is capped at 80dp and ellipsized so the badge beside it keeps its room.
                // A name wider than 80dp is cut, and the badge still sits 4dp after it.
                TunTypographyText(
                    text = reply.writerDisplayName,
                    token = TunTypographyTextToken.BodyBaseStrong,
                    modifier = Modifier.widthIn(max = 80.dp),
                    maxLines = 1,
                    color = colorResource(id = R.color.color_text_neutral_primary),
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(4.dp))
                TipOfMeWriterBadge()
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The message wraps within the column's width, and anything past three lines ends in
            // an ellipsis.
            TunTypographyText(
                text = reply.message,
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(id = R.color.color_text_neutral_primary),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The time label sits top-aligned with the avatar and stays on one line at its natural
        // width.
        TunTypographyText(
            text = reply.createdAtLabel,
            token = TunTypographyTextToken.BodySmall,
            color = colorResource(id = R.color.color_text_neutral_disabled),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Two widths, 402dp and 800dp, are each rendered under two uiMode settings.
 */
@Preview(name = "Writer Reply - Phone Day", widthDp = 402)
@Preview(name = "Writer Reply - Phone Dark", widthDp = 402, uiMode = 0x20)
@Preview(name = "Writer Reply - Tablet Day", widthDp = 800)
@Preview(name = "Writer Reply - Tablet Dark", widthDp = 800, uiMode = 0x20)
@Composable
private fun TipOfMeWriterReplyPreview() {
    // This preview needs the first preview entry to carry a reply: first() throws on an empty
    // list, and !! throws if the reply is null.
    TipOfMeWriterReply(reply = TipOfMePreviewData.screen().entries.first().reply!!)
}
