/*
 * Holds a private preview that renders the price-list dialog with sample data and three no-op
 * callbacks, the last taking two arguments.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

@Preview
@Composable
private fun AiCharacterChatPriceListDialogPreview() {
    AiCharacterChatPriceListDialog(
        AiCharacterChatPreviewProvider.priceListDialog,
        {
        },
        {
        },
        { _, _ ->
        }
    )
}
