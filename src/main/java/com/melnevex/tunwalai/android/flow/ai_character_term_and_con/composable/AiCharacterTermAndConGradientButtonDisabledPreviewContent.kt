/*
 * Shows the gradient button with enabled set to false and no loading flag, the counterpart of the
 * enabled and loading button previews.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AiCharacterTermAndConGradientButtonDisabledPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConGradientButton(
            text = "ยอมรับและดำเนินการต่อ",
            onClick = remember { {} },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            enabled = false,
        )
    }
}
