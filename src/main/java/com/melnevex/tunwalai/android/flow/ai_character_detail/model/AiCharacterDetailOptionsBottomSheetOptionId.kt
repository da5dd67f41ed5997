/*
 * Sealed option identifiers; since Report is the only subtype, an exhaustive when needs just one
 * branch.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.model

sealed class AiCharacterDetailOptionsBottomSheetOptionId {
    data object Report : AiCharacterDetailOptionsBottomSheetOptionId()
}
