/*
 * Renders the scroll-to-bottom button alone with a Thai label, the same text the content previews
 * pass as scrollToBottomLabel.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AiCharacterTermAndConScrollToBottomButtonPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConScrollToBottomButton(
            text = "เลื่อนลงไปด้านล่าง",
            onClick = remember { {} },
            modifier = Modifier.padding(16.dp),
        )
    }
}
