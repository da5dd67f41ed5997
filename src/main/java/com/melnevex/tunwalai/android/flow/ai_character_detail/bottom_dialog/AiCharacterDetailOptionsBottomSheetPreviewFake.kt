/*
 * Supplies a fixed sample model of the options bottom sheet for previews, holding a single report
 * option with a hardcoded label.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetOptionId
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetOptionItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetUiModel

/** Preview fake data for the options bottom sheet. */
object AiCharacterDetailOptionsBottomSheetPreviewFake {

    /**
     * Single option — "รายงาน" (report).
     */
    fun defaultUiModel(): AiCharacterDetailOptionsBottomSheetUiModel {
        // Each call builds a new model whose options list has exactly one entry, pairing the
        // Report id with its display label.
        return AiCharacterDetailOptionsBottomSheetUiModel(
            options = listOf(
                AiCharacterDetailOptionsBottomSheetOptionItemUiModel(
                    id = AiCharacterDetailOptionsBottomSheetOptionId.Report,
                    label = "\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19",
                ),
            ),
        )
    }
}
