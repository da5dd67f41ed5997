/*
 * Represents the AI character detail screen as exactly one of four states, and only Success
 * carries the header, profile, action bar and optional related-content models that fill the
 * screen.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.model

import com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar.AiCharacterDetailActionBarUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.header.AiCharacterHeaderUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedStoryCharactersUiModel

/**
 * Because the interface is sealed, a `when` expression over it must handle all four states.
 */
internal sealed interface AiCharacterDetailUiState {
    object Loading : AiCharacterDetailUiState

    object Empty : AiCharacterDetailUiState

    /**
     * Error keeps only a message string, not the underlying exception.
     */
    data class Error(
        val message: String,
    ) : AiCharacterDetailUiState

    /**
     * Holds a separate loading flag for creator characters beside their nullable section model,
     * and keys related story characters by story id.
     */
    data class Success(
        val itemId: String,
        val writerUserId: String,
        val category: List<String>?,
        val headerUiModel: AiCharacterHeaderUiModel,
        val profileUiModel: AiCharacterProfileUiModel,
        val relatedContentUiModel: AiCharacterRelatedContentUiModel?,
        val actionBarUiModel: AiCharacterDetailActionBarUiModel,
        val isLocked: Boolean,
        val creatorCharactersSectionUiModel: AiCharacterCreatorCharactersSectionUiModel?,
        val isCreatorCharactersLoading: Boolean,
        val relatedStoryCharactersByStoryId: Map<String, AiCharacterRelatedStoryCharactersUiModel>,
    ) : AiCharacterDetailUiState
}
