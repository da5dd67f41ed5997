/*
 * Keeps the quote events selected for sharing in insertion order. It answers min and max
 * bubbleIndex queries and sorts in place by bubbleIndex when the list is read.
 */
package com.melnevex.tunwalai.android.manager

import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.utils.orElse

class ShareQuoteManager {
    private var shareQuoteList: MutableList<NovelTapContentEvent> = mutableListOf()

    fun isEmpty(): Boolean = shareQuoteList.isEmpty()
    fun isNotEmpty(): Boolean = shareQuoteList.isNotEmpty()

    /**
     * With an empty list the lookup is null and orElse receives -1 as the fallback.
     */
    fun getMaxBubbleIndex(): Int = shareQuoteList.maxByOrNull { it.bubbleIndex }?.bubbleIndex.orElse(-1)
    fun getMinBubbleIndex(): Int = shareQuoteList.minByOrNull { it.bubbleIndex }?.bubbleIndex.orElse(-1)

    /**
     * Sorts the backing list in place and returns that same list, so later adds and removes show
     * through it.
     */
    fun getShareQuoteListWithSortByIndex(): List<NovelTapContentEvent> {
        if (shareQuoteList.size > 1) {
            shareQuoteList.sortBy { it.bubbleIndex }
        }
        return shareQuoteList
    }

    fun addShareQuote(novelTapContentEvent: NovelTapContentEvent) {
        shareQuoteList.add(novelTapContentEvent)
    }

    fun removeShareQuote(novelTapContentEvent: NovelTapContentEvent) {
        shareQuoteList.remove(novelTapContentEvent)
    }

    fun clear() = shareQuoteList.clear()
}
