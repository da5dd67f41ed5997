/*
 * Pairs a search result's id and comic flag with its book list card.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel

data class SearchBookResultUiModel(
    override val id: String,
    val isComic: Boolean,
    val card: TunCardBookListUiModel,
) : SearchResultItemUiModel
