/*
 * A novel WebView for horizontal layout. It reports content-height changes to the base class's
 * render stream once the view has a measured width. It takes over every touch gesture at
 * ACTION_DOWN. At ACTION_UP it intercepts only when the press lasted at least the long-press
 * timeout.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

internal class TunwalaiNovelHorizontalWebView: TunwalaiNovelWebView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var isSelectedText = false
    private var startX: Float = 0f
    private var startPressTime: Long = 0

    /**
     * Listen invalidate() call.
     */
    override fun invalidate() {
        super.invalidate()
        if (measuredWidth > 0) {
            // `lastContentHeight` is updated after each emission, so each distinct height emits
            // once.
            if (lastContentHeight != contentHeight) {
                renderSubject.onNext(true)
                lastContentHeight = contentHeight
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startPressTime = System.currentTimeMillis()
                // Intercepting at ACTION_DOWN routes the rest of the gesture to this view instead
                // of its children.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                ViewConfiguration.get(context).scaledTouchSlop
                abs(startX - ev.x)
            }
            MotionEvent.ACTION_UP -> {
                // For example, with a 500 ms timeout, a 650 ms press sets this true and the
                // release is intercepted.
                isSelectedText = System.currentTimeMillis() - startPressTime >= ViewConfiguration.getLongPressTimeout()
                return isSelectedText
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
