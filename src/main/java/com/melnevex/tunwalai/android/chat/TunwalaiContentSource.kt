/*
 * Supplies chat bubbles to the chat novel reader by fetching content events for one chat URL and
 * wrapping each event as a BaseBubble. The start and length arguments are ignored, so every fetch
 * requests the whole list. Results and failures are reported through the given callback.
 */
package com.melnevex.tunwalai.android.chat

import com.melnevex.lib.chatnovel.services.local.CompletionBlockItem
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.chat.BaseBubble
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder

class TunwalaiContentSource(val chatUrl: String) : ContentSource {
    override fun fetchContent(start: Int, length: Int, callback: CompletionBlockItem) {
        requestServiceContent(callback)
    }

    fun requestServiceContent(callback: CompletionBlockItem) {
        // With an empty chatUrl no request is made and the callback is never invoked.
        if (chatUrl.isNotEmpty()) {
            val api = InstantUrlAPI(NormalRequestBuilder(), chatUrl)
            api.getChatInfo(object : IRequestListener<List<ContentEvent>> {
                override fun onComplete(result: List<ContentEvent>) {
                    val baseBubbleList =
                        result.map { contentEvent -> BaseBubble(contentEvent) }
                    callback.onValue(baseBubbleList)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.onFectchError()
                }
            })
        }
    }

    override fun cancelAllFetching() {
    }
}
