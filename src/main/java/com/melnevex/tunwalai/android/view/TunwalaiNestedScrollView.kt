/*
 * A NestedScrollView whose scrolling can be switched off at runtime. While
 * `setEnableScrolling(false)` is in effect, it neither intercepts nor consumes touch events, so
 * they stay with its children.
 */
package com.melnevex.tunwalai.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

internal class TunwalaiNestedScrollView: NestedScrollView {

    private var mScrollingEnable: Boolean = true

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev) && mScrollingEnable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed by this view.
        if (!mScrollingEnable) return false
        return super.onTouchEvent(ev)
    }

    fun setEnableScrolling(enableScrolling: Boolean) {
        mScrollingEnable = enableScrolling
    }
}
