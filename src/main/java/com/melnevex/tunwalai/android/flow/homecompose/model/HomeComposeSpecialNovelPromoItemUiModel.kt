/*
 * Wraps a packed medium book grid card with an item id and a nullable link.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookGridMediumUiModel

data class HomeComposeSpecialNovelPromoItemUiModel(
    val id: String,
    val linkUrl: String?,
    val card: TunCardBookGridMediumUiModel
)
