package com.melnevex.lib.chatnovel.services.local.datasource

import com.melnevex.lib.chatnovel.services.local.CompletionBlockItem

/**
 * Where a chat reader takes its bubbles from: [fetchContent] asks for [length] bubbles from index
 * [start] and answers through [callback]; [cancelAllFetching] drops the fetches still running.
 */
interface ContentSource {
    fun fetchContent(start: Int, length: Int, callback: CompletionBlockItem)

    fun cancelAllFetching()
}
