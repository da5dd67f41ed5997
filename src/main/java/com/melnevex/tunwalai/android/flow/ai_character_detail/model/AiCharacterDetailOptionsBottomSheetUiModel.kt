/*
 * Holds the ordered list of options that the options bottom sheet shows.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.model

data class AiCharacterDetailOptionsBottomSheetUiModel(
    val options: List<AiCharacterDetailOptionsBottomSheetOptionItemUiModel>,
)
