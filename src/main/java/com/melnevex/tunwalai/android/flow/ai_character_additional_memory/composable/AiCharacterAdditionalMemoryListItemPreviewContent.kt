/*
 * Renders a single list item from preview data, using the first memory of the filled preview
 * state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.previews.AiCharacterAdditionalMemoryPreviewProvider

/** Internal composable lambda holder for [AiCharacterAdditionalMemoryListItem]. */
object AiCharacterAdditionalMemoryListItemPreviewContent {
    @Composable
    operator fun invoke() {
        // first() throws NoSuchElementException if filledState.memories is empty.
        val memory = AiCharacterAdditionalMemoryPreviewProvider.filledState.memories.first()
        // Passes false for the flag and no-op lambdas for both callbacks, so the item draws
        // without reacting to input.
        AiCharacterAdditionalMemoryListItem(
            memory,
            false,
            {},
            {},
        )
    }
}
