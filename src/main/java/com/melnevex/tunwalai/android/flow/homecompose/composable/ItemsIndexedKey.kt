/*
 * Turns a key function of index and section into an index-only key lambda, looking up the section
 * in items at each call.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

@Suppress("FunctionName")
internal fun ItemsIndexedKey(
    key: (Int, HomeComposeFeedSectionUiModel) -> Any,
    items: List<HomeComposeFeedSectionUiModel>,
): (Int) -> Any {
    return { index -> key(index, items[index]) }
}
