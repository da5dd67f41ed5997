package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that reports its focused and visible area down to the bottom of its parent,
 * so that the whole parent is brought on screen when the field is focused.
 */
class BottomFocusedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /**
     * Reused for every call so these callbacks do not allocate.
     */
    private var parentRect: Rect = Rect()

    private val customLayout: View?
        get() = parent as? View

    /**
     * Keeps the field's own left, top and right and takes only the bottom from the parent's
     * focused rect.
     */
    override fun getFocusedRect(r: Rect?) {
        super.getFocusedRect(r)
        customLayout?.run {
            this.getFocusedRect(parentRect)
            r?.bottom = parentRect.bottom - this@BottomFocusedEditText.top
        }
    }

    /**
     * The result reflects only the field's own visibility; only the bottom edge comes from the
     * parent.
     */
    override fun getGlobalVisibleRect(r: Rect?, globalOffset: Point?): Boolean {
        val result = super.getGlobalVisibleRect(r, globalOffset)
        customLayout?.run {
            this.getGlobalVisibleRect(parentRect, null)
            r?.bottom = parentRect.bottom
        }
        return result
    }

    override fun requestRectangleOnScreen(rectangle: Rect?): Boolean {
        val result = super.requestRectangleOnScreen(rectangle)
        customLayout?.run {
            // The parent's full bounds, e.g. 0,0,720,300 for a 720×300 parent. true asks for an
            // immediate, unanimated scroll.
            parentRect.set(0, 0, width, height)
            requestRectangleOnScreen(parentRect, true)
        }
        return result
    }
}
