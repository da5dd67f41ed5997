package com.melnevex.tunwalai.android.flow.ai_character_detail

private class IndexedItemContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    // Default content type: the item is still looked up, but no type is given.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, as in IndexedItemKey.
        items[index]
        return null
    }
}
