/*
 * Draws one AI character card: a one-line name on top, then a bordered, raised row holding a
 * tagline and a gradient pill button. The name and the row are stacked in a Box, so the row's top
 * padding is what places it below the name. Tapping the pill passes the model's id to onChatClick,
 * and no other part of the card handles clicks. The model's imageUrl and isImageBlurred are not
 * read here.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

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
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailAiCharacterChatBubble(
    uiModel: StoryDetailAiCharacterItemUiModel,
    onChatClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A Box overlaps its children, so the row's 23dp top padding is the only thing that keeps it
    // below the name; if the heading token grows, that offset may need to grow too.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        TunTypographyText(
            text = uiModel.name,
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(R.color.color_text_neutral_primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth(),
        )
        // Modifier order matters here: the first padding moves the row down, background and border
        // then share the same 8dp shape, and the last padding insets the content inside the
        // border; heightIn keeps the card at least 58dp tall even with a one-line tagline.
        Row(
            modifier = Modifier
                .padding(top = 23.dp)
                .fillMaxWidth()
                .heightIn(min = 58.dp)
                .background(colorResource(R.color.color_base_bg_raised), RoundedCornerShape(8.dp))
                .border(1.dp, colorResource(R.color.color_border_neutral_default), RoundedCornerShape(8.dp))
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the tagline only the width the button leaves, so long text ends in
            // an ellipsis after two lines instead of pushing the button out.
            TunTypographyText(
                text = uiModel.tagline,
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
            )
            // The padding comes after clickable, so the tap area covers the whole pill, including
            // its padding.
            Box(
                modifier = Modifier
                    .background(Brush.horizontalGradient(listOf(Color(0xFF56E0FF), Color(0xFF9F5FFF))), RoundedCornerShape(100.dp))
                    .clickable { onChatClick(uiModel.id) }
                    .padding(horizontal = 16.dp, vertical = 3.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The label is a fixed literal, not taken from uiModel or from string resources.
                TunTypographyText(
                    text = "\u0e41\u0e0a\u0e17\u0e40\u0e25\u0e22",
                    token = TunTypographyTextToken.ActionLarge,
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * imageUrl is null here because the bubble never reads it.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailAiCharacterChatBubblePreview() {
    StoryDetailPreviewFrame {
        StoryDetailAiCharacterChatBubble(
            uiModel = StoryDetailAiCharacterItemUiModel(
                id = "1",
                name = "AI Character",
                imageUrl = null,
                tagline = "คุยกับเกิร์ลฟ้งของคุณได้เลย",
                isImageBlurred = false,
            ),
            onChatClick = {},
        )
    }
}
