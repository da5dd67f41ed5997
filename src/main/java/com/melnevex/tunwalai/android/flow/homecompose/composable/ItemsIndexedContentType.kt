package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

@Suppress("FunctionName")
internal fun ItemsIndexedContentType(
    items: List<HomeComposeFeedSectionUiModel>,
): (Int) -> Any? {
    // All items share the default (null) content type; the item is still read for its index.
    return { index ->
        items[index]
        // An index outside items still throws IndexOutOfBoundsException before null is returned.
        null
    }
}
