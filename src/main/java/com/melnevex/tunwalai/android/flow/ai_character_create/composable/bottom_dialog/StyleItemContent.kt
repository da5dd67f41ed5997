/*
 * Adds one lazy-list item per style option, marks as selected the option whose id equals
 * selectedStyleId (a null id selects none), and gives StyleItem a callback that reports that
 * option's id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterImageStyleOption

internal fun LazyListScope.styleItems(
    styles: List<AiCharacterImageStyleOption>,
    selectedStyleId: String?,
    onStyleSelected: (String) -> Unit
) {
    itemsIndexed(styles) { _, style ->
        val isSelected = style.id == selectedStyleId
        // Keyed on the callback and the style, so the same lambda is reused across recompositions
        // until either changes.
        val onClick = remember(onStyleSelected, style) {
            { onStyleSelected(style.id) }
        }
        StyleItem(style, isSelected, onClick)
    }
}
