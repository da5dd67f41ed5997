/*
 * Shows the gradient button with only text, a no-op click and a modifier, leaving enabled and
 * isLoading at their default values.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AiCharacterTermAndConGradientButtonPreviewContent {
    @Composable
    operator fun invoke() {
        // Its text and modifier match the disabled preview, so the two differ only in their flags.
        AiCharacterTermAndConGradientButton(
            text = "ยอมรับและดำเนินการต่อ",
            onClick = remember { {} },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}
