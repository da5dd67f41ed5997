/*
 * Decides for each gesture whether the refresh layout may take it over. A down event records the
 * start point. A move that passes the touch slop and is more sideways than vertical marks the
 * gesture horizontal, and interception is then refused until the next down.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A SwipeRefreshLayout that leaves mostly sideways drags to its content, so horizontal lists and
 * pagers inside it scroll without starting a refresh.
 */
class SwipeRefreshCustomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var isHorizontalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                isHorizontalDrag = false
            }

            MotionEvent.ACTION_MOVE -> {
                // The horizontal mark lasts for the rest of the gesture, even if the finger later
                // turns vertical.
                if (isHorizontalDrag) return false
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // Example with a slop of 8: dx 12 and dy 5 is horizontal, while dx 6 and dy 2 is
                // still undecided.
                if (dx > touchSlop && dx > dy) {
                    isHorizontalDrag = true
                    return false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isHorizontalDrag = false
        }
        // Undecided and vertical moves reach the base class, so a downward pull can still start a
        // refresh.
        return super.onInterceptTouchEvent(ev)
    }
}
