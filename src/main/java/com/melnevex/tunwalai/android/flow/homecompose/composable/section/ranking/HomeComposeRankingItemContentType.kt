package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

private class HomeComposeRankingItemContentType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * The lookup still throws for an index out of range.
     */
    override fun invoke(index: Int): Any? {
        // No content type is given; the item is only looked up.
        items[index]
        return null
    }
}
