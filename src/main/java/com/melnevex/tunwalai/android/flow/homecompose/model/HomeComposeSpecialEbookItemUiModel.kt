/*
 * Wraps a packed ebook list card with an item id and a nullable link.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel

data class HomeComposeSpecialEbookItemUiModel(
    val id: String,
    val linkUrl: String?,
    val card: TunCardEbookListUiModel
)
