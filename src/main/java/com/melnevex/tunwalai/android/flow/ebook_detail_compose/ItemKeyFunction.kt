package com.melnevex.tunwalai.android.flow.ebook_detail_compose

/**
 * Item key provider for LazyList items.
 */
internal class ItemKeyFunction(
    val items: List<Any>,
    val key: kotlin.Function2<Int, Any?, Any>
) : kotlin.Function1<Int, Any> {
    /**
     * The key gets both the position and the item; a bad index throws.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
