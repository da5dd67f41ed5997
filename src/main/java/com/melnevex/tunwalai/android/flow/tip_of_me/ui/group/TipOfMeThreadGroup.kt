/*
 * Renders one tip entry as a thread: the sender's message, then the writer's reply when present,
 * with a brand-colored vertical line behind them and an optional bottom divider. The outer Box
 * overlays the line and the message column, both anchored top-start, so the line takes no layout
 * space from the messages. The preview shows the first entry from preview data at phone and tablet
 * widths, in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.group

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.component.TipOfMeUserMessage
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.component.TipOfMeWriterReply
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeEntry
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.preview.TipOfMePreviewData

/** Thread group for a single tip entry: the sender message, the optional writer reply
 *  and a vertical thread line beside them, inset by 12dp horizontally.
 *  Bottom divider (border/neutral/subtle) is rendered only when [showDivider] is true. */
@Composable
fun TipOfMeThreadGroup(
    entry: UiTipOfMeEntry,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    // Box draws its children in declaration order, so the thread line is painted first and sits
    // beneath the message column; both share the 12dp inset.
    Box(
        modifier = modifier
            .fillMaxWidth()
            // Fixed 12dp horizontal margin
            .padding(horizontal = 12.dp, vertical = 0.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Vertical thread line: x=15dp, y=19dp, 2dp wide, 169dp tall
        // Guard: only drawn when writer reply is present
        if (entry.reply != null) {
            // The padding offsets the line inside the Box without moving the column, and its
            // height is a fixed 169dp whatever height the message and reply actually render at.
            Box(
                modifier = Modifier
                    .padding(start = 15.dp, top = 19.dp)
                    .width(2.dp)
                    .height(169.dp)
                    .background(
                        color = colorResource(R.color.color_border_brand_default),
                        shape = RoundedCornerShape(2.dp),
                    ),
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TipOfMeUserMessage(entry = entry)
            // A null reply emits nothing here, and the thread line above is skipped by the same
            // check, so a lone message shows neither.
            entry.reply?.let { reply ->
                TipOfMeWriterReply(reply = reply)
            }

            // The divider is the column's last child, so it lies below the reply or, with no
            // reply, directly below the message.
            if (showDivider) {
                // Bottom divider
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.color_border_neutral_subtle)),
                )
            }
        }
    }
}

// ── Previews ──────────────────────────────────────────────────────────────────

@Preview(name = "Thread Group - Phone Day", widthDp = 402)
@Preview(name = "Thread Group - Phone Dark", widthDp = 402, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Thread Group - Tablet Day", widthDp = 800)
@Preview(name = "Thread Group - Tablet Dark", widthDp = 800, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipOfMeThreadGroupPreview() {
    val preview = TipOfMePreviewData.screen()
    // first() throws NoSuchElementException if the preview data has no entries.
    val entry = preview.entries.first()
    TipOfMeThreadGroup(entry = entry, showDivider = true)
}
