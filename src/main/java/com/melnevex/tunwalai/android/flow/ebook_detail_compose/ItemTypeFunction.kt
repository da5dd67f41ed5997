package com.melnevex.tunwalai.android.flow.ebook_detail_compose

/**
 * Item content-type provider for LazyList items; always returns null.
 */
internal class ItemTypeFunction(
    val items: List<Any>
) : kotlin.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index.
        items[index]
        return null
    }
}
