/*
 * Supplies lazy-list item keys by passing each position and its section from items to keyProvider;
 * a position outside items throws.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

internal class HomeComposeFeedItemKey(
    private val keyProvider: (Int, HomeComposeFeedSectionUiModel) -> Any,
    private val items: List<HomeComposeFeedSectionUiModel>,
) : (Int) -> Any {
    override fun invoke(position: Int): Any = keyProvider(position, items[position])
}
