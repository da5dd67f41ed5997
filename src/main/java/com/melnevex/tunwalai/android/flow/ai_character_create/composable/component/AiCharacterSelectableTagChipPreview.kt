/*
 * Lays out AiCharacterSelectableTagChip samples in a padded row, so selected and unselected styles
 * sit side by side with Thai labels of different widths.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Three chips, one unselected and two selected, spaced 8dp apart.
 */
private val aiCharacterSelectableTagChipPreview: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Only text and selected are given, so these chips show styling alone.
        AiCharacterSelectableTagChip(
            text = "โรแมนติก",
            selected = false,
        )
        // Placing two selected chips next to each other shows how adjacent selected styles look.
        AiCharacterSelectableTagChip(
            text = "แฟนตาซี",
            selected = true,
        )
        AiCharacterSelectableTagChip(
            text = "แอคชัน",
            selected = true,
        )
    }
}
