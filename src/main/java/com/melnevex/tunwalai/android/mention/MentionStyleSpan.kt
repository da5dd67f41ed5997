package com.melnevex.tunwalai.android.mention

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Marks the text of a mention with the sender id of the character it names, so the mention can
 * be told apart from plain text and written back as "@[mention-<id>]". It does not change how the
 * text is drawn; MentionSpanStringBuilder adds the bold style next to it.
 */
class MentionStyleSpan : CharacterStyle() {

    private var senderId: String? = null

    fun setSenderId(senderId: String?) {
        this.senderId = senderId
    }

    fun getSenderId(): String? = senderId

    override fun updateDrawState(tp: TextPaint) {
        // Drawing is left to the spans set beside this one.
    }
}
