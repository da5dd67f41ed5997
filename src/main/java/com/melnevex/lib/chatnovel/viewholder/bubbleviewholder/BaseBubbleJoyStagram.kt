/*
 * A bubble holder with no view of its own: it passes null to ChatView and ignores every bind,
 * listener and clear call. getContentEvent returns a field that nothing here sets, so it stays
 * null.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * The protected constructor means only subclasses can create it.
 */
open class BaseBubbleJoyStagram protected constructor() : ChatView(null) {
    private var mContentEvent: ContentEvent? = null
    override fun setInfo(info: ContentEvent, character: CharacterInfo, isShowTypeing: Boolean) {}
    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>) {}
    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>) {}
    override fun clearImage() {}
}
