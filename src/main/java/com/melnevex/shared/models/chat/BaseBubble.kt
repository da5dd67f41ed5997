package com.melnevex.shared.models.chat

import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo

/**
 * One bubble of a chat chapter as the content sources hand it to the chat player: the event's
 * sender, kind, alignment, content and meta, read once from a ContentEvent. ContentEvent(bubble)
 * turns it back into an event.
 */
class BaseBubble(contentEvent: ContentEvent) {
    val type: String? = contentEvent.type
    val senderId: Long = contentEvent.senderId
    val content: ContentInfo? = contentEvent.content
    val isTyping: Boolean = contentEvent.isTyping
    val meta: Map<String, String>? = contentEvent.meta
    val aligment: String? = contentEvent.alignment
}
