/*
 * Supplies the lazy-list content type for each position: it indexes items first, so an
 * out-of-range position throws, and otherwise returns null.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

internal class HomeComposeFeedItemType(
    private val items: List<HomeComposeFeedSectionUiModel>,
) : (Int) -> Any? {
    // Items carry no content type.
    override fun invoke(position: Int): Any? {
        items[position]
        return null
    }
}
