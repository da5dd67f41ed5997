/*
 * Immutable display state holding a title, confirm label and loading flag, close-button
 * visibility, an optional updated label and content blocks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

/**
 * Callers must pass only title, confirmLabel and showCloseButton; the others default to not
 * loading, no label and no blocks.
 */
data class AiCharacterTermAndConUiModel(
    val title: String,
    val confirmLabel: String,
    val showCloseButton: Boolean,
    val isConfirmLoading: Boolean = false,
    val updatedAtLabel: String? = null,
    val blocks: List<AiCharacterTermAndConBlockUiModel> = emptyList(),
)
