/*
 * Pairs an option identifier with the label shown for it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.model

data class AiCharacterDetailOptionsBottomSheetOptionItemUiModel(
    val id: AiCharacterDetailOptionsBottomSheetOptionId,
    val label: String,
)
