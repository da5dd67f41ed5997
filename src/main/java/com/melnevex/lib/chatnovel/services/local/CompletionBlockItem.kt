package com.melnevex.lib.chatnovel.services.local

import com.melnevex.shared.models.chat.BaseBubble

/**
 * Answer of a [com.melnevex.lib.chatnovel.services.local.datasource.ContentSource] fetch: the
 * bubbles it fetched, or that the fetch failed.
 */
interface CompletionBlockItem {
    fun onValue(bubbles: List<BaseBubble>)

    fun onFectchError()
}
