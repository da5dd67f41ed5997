/*
 * Wraps one ebook search result with its cover image and card model.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel

/**
 * id overrides the result interface's id, and coverImageUrl may be null.
 */
data class SearchEbookResultUiModel(
    override val id: String,
    val coverImageUrl: String?,
    val card: TunCardEbookListUiModel,
) : SearchResultItemUiModel
