/*
 * Previews one AiCharacterTagChip labeled in Thai, padded 16dp so its edges stay visible.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val aiCharcterTagChipPreview: @Composable () -> Unit = {
    AiCharacterTagChip(
        text = "โรแมนติก",
        modifier = Modifier
            .padding(16.dp),
    )
}
