/*
 * Shows the gradient button while loading, with its own label text and enabled set to false
 * alongside isLoading.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AiCharacterTermAndConGradientButtonLoadingPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConGradientButton(
            text = "กำลังยืนยัน...",
            onClick = remember { {} },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            enabled = false,
            isLoading = true,
        )
    }
}
