package com.melnevex.tunwalai.android.mention

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Marks a mention in the text and carries the id of the user it names, so the mention can be
 * found again (getSpans) and turned back into an id. It does not change how the text looks.
 */
class MentionStyleSpan : CharacterStyle() {

    private var mSenderId: String? = null

    fun setSenderId(senderId: String?) {
        mSenderId = senderId
    }

    fun getSenderId(): String? = mSenderId

    override fun updateDrawState(tp: TextPaint) {}
}
