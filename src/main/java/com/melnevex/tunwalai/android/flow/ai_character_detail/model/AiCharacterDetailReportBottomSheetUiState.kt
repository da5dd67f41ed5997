/*
 * Sealed state for the report sheet: Loading carries nothing, Data holds a title and options, and
 * Error holds a message, so an exhaustive when covers all three.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.model

sealed class AiCharacterDetailReportBottomSheetUiState {
    data object Loading : AiCharacterDetailReportBottomSheetUiState()

    data class Data(
        val title: String,
        val options: List<AiCharacterDetailReportOptionItemUiModel>,
    ) : AiCharacterDetailReportBottomSheetUiState()

    data class Error(
        val message: String,
    ) : AiCharacterDetailReportBottomSheetUiState()
}
