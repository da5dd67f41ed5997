/*
 * Draws one AI character entry on the story detail screen as a horizontal row, with the avatar at
 * the start and a chat bubble beside it. The row reports the character's id through two separate
 * callbacks: one for a tap on the row and one that is handed down to the chat bubble.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailAiCharacterRow(
    uiModel: StoryDetailAiCharacterItemUiModel,
    onCharacterClick: (String) -> Unit,
    onChatClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so anything it sets comes before the full-width
    // sizing and the row-wide click target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onCharacterClick(uiModel.id) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The top padding shifts the avatar down slightly inside the top-aligned row.
        StoryDetailAiCharacterAvatar(
            uiModel = uiModel,
            modifier = Modifier.padding(top = 2.5.dp),
        )

        StoryDetailAiCharacterChatBubble(
            uiModel = uiModel,
            onChatClick = onChatClick,
            modifier = Modifier.padding(start = 12.dp),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun StoryDetailAiCharacterRowPreview() {
    StoryDetailPreviewFrame {
        // The sample model uses an empty image URL and an unblurred image.
        StoryDetailAiCharacterRow(
            uiModel = StoryDetailAiCharacterItemUiModel(
                id = "pai",
                name = "น้องป่าม",
                imageUrl = "",
                tagline = "อยากเล่นไหม!! พูดแรงไปหน่อย ล้อเล่นนะ เชิญเลย~",
                isImageBlurred = false,
            ),
            onCharacterClick = {},
            onChatClick = {},
        )
    }
}
