/*
 * Renders one lazy-list row: a full-width box with 16dp of vertical padding that centers a small
 * circular progress indicator.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.related_picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Loading row shown as a list item while the picker loads more content.
 */
object AiCharacterRelatedContentPickerScreenLoadingItem {
    @Composable
    fun invoke(item: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The indicator is fixed at 24dp with a 2dp stroke, so the row is about 56dp tall (24
            // plus 16 above and 16 below), whatever the screen width.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color(0xFFC1876E),
                strokeWidth = 2.dp,
            )
        }
    }
}
