/*
 * Renders the top bar with a fixed Thai title, the close button shown and a remembered no-op close
 * callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object AiCharacterTermAndConTopBarPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConTopBar(
            title = "ข้อกำหนดและเงื่อนไข",
            showCloseButton = true,
            onCloseClick = remember { {} },
        )
    }
}
