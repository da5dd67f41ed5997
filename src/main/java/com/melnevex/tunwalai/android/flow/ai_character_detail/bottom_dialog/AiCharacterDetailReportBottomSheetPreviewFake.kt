/*
 * Provides sample data for previewing the report bottom sheet in its Data state, made of a title
 * plus four numbered reason options.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailReportBottomSheetUiState
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailReportOptionItemUiModel

/** Preview fake data for the report bottom sheet. */
object AiCharacterDetailReportBottomSheetPreviewFake {

    /**
     * Returns the Data case itself rather than the wider state type, so callers read its title and
     * options without a type check; each call builds a new instance, and the first three labels
     * differ only in their trailing number.
     */
    fun defaultDataState(): AiCharacterDetailReportBottomSheetUiState.Data {
        // Only the last option, "other" (id 4), takes an additional note. Ids run 1–4 in list order.
        return AiCharacterDetailReportBottomSheetUiState.Data(
            title = "\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19",
            options = listOf(
                AiCharacterDetailReportOptionItemUiModel(1, "\u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25\u0e17\u0e35\u0e48\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19 #1", isAllowAdditionalNote = false),
                AiCharacterDetailReportOptionItemUiModel(2, "\u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25\u0e17\u0e35\u0e48\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19 #2", isAllowAdditionalNote = false),
                AiCharacterDetailReportOptionItemUiModel(3, "\u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25\u0e17\u0e35\u0e48\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19 #3", isAllowAdditionalNote = false),
                AiCharacterDetailReportOptionItemUiModel(4, "\u0e2d\u0e37\u0e48\u0e19\u0e46", isAllowAdditionalNote = true),
            ),
        )
    }
}
