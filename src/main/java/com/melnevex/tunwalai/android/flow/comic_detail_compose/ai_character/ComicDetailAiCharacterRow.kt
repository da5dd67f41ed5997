/*
 * Shows one AI character as a full-width, top-aligned row with an avatar on the left and a chat
 * bubble to its right. The row itself is clickable and passes uiModel.id to onCharacterClick;
 * onChatClick is handed to the bubble, which decides when to call it.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailAiCharacterRow(
    uiModel: ComicDetailAiCharacterItemUiModel,
    onCharacterClick: (String) -> Unit,
    onChatClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onCharacterClick(uiModel.id) },
        verticalAlignment = Alignment.Top,
    ) {
        ComicDetailAiCharacterAvatar(
            uiModel = uiModel,
            modifier = Modifier.padding(top = 2.5.dp),
        )
        ComicDetailAiCharacterChatBubble(
            uiModel = uiModel,
            onChatClick = onChatClick,
            modifier = Modifier.padding(start = 12.dp),
        )
    }
}

@Preview
@Composable
private fun ComicDetailAiCharacterRowPreview() {
    ComicDetailPreviewFrame {
        ComicDetailAiCharacterRow(
            uiModel = ComicDetailPreviewData.aiCharacterItemUiModel(),
            onCharacterClick = {},
            onChatClick = {},
        )
    }
}
