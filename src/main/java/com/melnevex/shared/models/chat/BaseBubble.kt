package com.melnevex.shared.models.chat

import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo
import java.io.Serializable

/**
 * One message bubble of a chat chapter as the chat reader lays it out, taken from a fetched
 * ContentEvent. ContentEvent(bubble) turns it back into an event.
 */
open class BaseBubble(contentEvent: ContentEvent) : Serializable {
    val eventId: String? = contentEvent.eventId
    val type: String? = contentEvent.type
    val senderId: Long = contentEvent.senderId
    val content: ContentInfo? = contentEvent.content
    val isTyping: Boolean = contentEvent.isTyping
    val meta: Map<String, String>? = contentEvent.meta
    val aligment: String? = contentEvent.alignment
}
