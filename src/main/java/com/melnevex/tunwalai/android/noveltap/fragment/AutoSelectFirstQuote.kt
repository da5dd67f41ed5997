/*
 * Waits 300 ms, then clicks the chat view only if it is still attached and holds a selectable
 * quote.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import kotlinx.coroutines.delay

suspend fun autoSelectFirstQuote(view: ChatView, fragment: NovelTapReaderFragment) {
    delay(300)
    if (view.isAttachedToWindow && fragment.getSelectableQuote(view) != null) {
        view.performClick()
    }
}
