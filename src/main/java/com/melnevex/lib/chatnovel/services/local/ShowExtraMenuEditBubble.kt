package com.melnevex.lib.chatnovel.services.local

import android.view.View
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * EventBus message posted when a bubble in the chat editor is long-pressed: the pressed view, the
 * bubble's event, its adapter position, its character and whether it is shown as typing. The
 * editor answers with the extra menu of that bubble.
 */
class ShowExtraMenuEditBubble(
    val view: View,
    val contentEvent: ContentEvent,
    val position: Int,
    val character: CharacterInfo,
    val isTyping: Boolean
)
