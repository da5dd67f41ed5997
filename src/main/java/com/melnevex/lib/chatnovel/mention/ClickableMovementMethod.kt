/*
 * Maps a touch on a TextView to the character offset under it and acts on the first ClickableSpan
 * found there. ACTION_DOWN selects the span's text as a highlight, and ACTION_UP calls its
 * onClick. getInstance lazily creates one instance that callers can share.
 */
package com.melnevex.lib.chatnovel.mention

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets the clickable spans of a TextView (such as mentions) take taps, without the selection and
 * scrolling that LinkMovementMethod brings. A touch outside any span is not consumed.
 */
class ClickableMovementMethod : BaseMovementMethod() {

    override fun canSelectArbitrarily(): Boolean = false

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Padding is subtracted and scroll is added so the touch point is in layout
            // coordinates, where the line and offset lookups work.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            // Before the view has a layout there is no offset to look up, so the touch is left
            // unhandled.
            val layout = widget.layout ?: return false
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]))
                }
                return true
            }
            // A press or release that misses every span clears the highlight left by an earlier
            // press.
            Selection.removeSelection(buffer)
        }
        return false
    }

    /**
     * Any selection the text already carries is cleared when this method is attached to the view.
     */
    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }

    companion object {
        private var sInstance: ClickableMovementMethod? = null

        @JvmStatic
        fun getInstance(): ClickableMovementMethod {
            return sInstance ?: ClickableMovementMethod().also { sInstance = it }
        }
    }
}
