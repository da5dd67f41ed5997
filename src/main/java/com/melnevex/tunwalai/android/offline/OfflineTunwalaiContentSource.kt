/*
 * Serves offline chat content from a fixed set of events, wrapping each ContentEvent in a
 * BaseBubble.
 */
package com.melnevex.tunwalai.android.offline

import com.melnevex.lib.chatnovel.services.local.CompletionBlockItem
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.chat.BaseBubble
import com.melnevex.shared.models.services.model.ContentEvent

class OfflineTunwalaiContentSource (private val bubbles: Iterable<ContentEvent>) : ContentSource {
    /**
     * Nothing is fetched asynchronously, so there is nothing to cancel.
     */
    override fun cancelAllFetching() {
    }

    /**
     * start and length are ignored: every call hands back all bubbles, in iteration order.
     */
    override fun fetchContent(start: Int, length: Int, callback: CompletionBlockItem) {
        requestServiceContent(callback)
    }

    private fun requestServiceContent(callback: CompletionBlockItem) {
        val contents = bubbles.map { contentEvent ->
            BaseBubble(contentEvent)
        }
        callback.onValue(contents)
    }

}
