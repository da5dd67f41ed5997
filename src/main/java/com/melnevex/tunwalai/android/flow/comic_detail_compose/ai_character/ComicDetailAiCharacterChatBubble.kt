/*
 * Draws one AI character card: a name heading, with a bordered, rounded panel below it that holds
 * the tagline and a gradient chat pill. Tapping the pill passes the character's id to onChatClick.
 * The caller owns the model and the callback, and the function keeps no state of its own.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailAiCharacterChatBubble(
    uiModel: ComicDetailAiCharacterItemUiModel,
    onChatClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box stacks its children at TopStart, so the heading and the panel share the same origin. The
    // panel's 23dp top padding is what places it below the heading.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The name is kept to one line with an ellipsis, so its height stays within the 23dp
        // offset that the panel leaves above itself.
        TunTypographyText(
            text = uiModel.name,
            token = TunTypographyTextToken.HeadingSmall,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.color_text_neutral_primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // Modifier order matters here. The first padding sits outside the background and border,
        // so the gap under the heading stays transparent. The last padding insets the content
        // inside the border. With heightIn(min = 58.dp), a two-line tagline can make the panel
        // taller.
        Row(
            modifier = Modifier
                .padding(top = 23.dp)
                .fillMaxWidth()
                .heightIn(min = 58.dp)
                .background(
                    color = colorResource(id = R.color.color_base_bg_raised),
                    shape = RoundedCornerShape(8.dp),
                )
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.color_border_neutral_default),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the tagline only the width left over after the pill is measured. A
            // long tagline therefore wraps to two lines and then ellipsizes, instead of pushing
            // the pill out of the row.
            TunTypographyText(
                text = uiModel.tagline,
                token = TunTypographyTextToken.BodyBase,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
                color = colorResource(id = R.color.color_text_neutral_primary),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // background comes before clickable, and clickable before padding, so the touch area
            // covers the whole pill, padding included. A 100dp corner radius is larger than half
            // the pill's height, which fully rounds both ends.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFF56E0FF),
                                Color(0xFF9F5FFF),
                            ),
                        ),
                        shape = RoundedCornerShape(100.dp)
                    )
                    .clickable { onChatClick(uiModel.id) }
                    .padding(horizontal = 16.dp, vertical = 3.dp),
                contentAlignment = Alignment.Center
            ) {
                // The label is fixed text drawn in white over the gradient.
                TunTypographyText(
                    text = "แชทเลย",
                    token = TunTypographyTextToken.ActionLarge,
                    color = Color.White
                )
            }
        }
    }
}

/**
 * Renders the bubble inside the preview frame with sample data and a callback that does nothing.
 */
@Preview
@Composable
private fun ComicDetailAiCharacterChatBubblePreview() {
    ComicDetailPreviewFrame {
        ComicDetailAiCharacterChatBubble(
            uiModel = ComicDetailPreviewData.aiCharacterItemUiModel(),
            onChatClick = {},
        )
    }
}
