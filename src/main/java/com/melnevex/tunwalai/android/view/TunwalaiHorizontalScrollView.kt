/*
 * Pages a HorizontalScrollView one visible width at a time, with `currentPage` as the shared state
 * that every scroll target is computed from (`scrollExtent * currentPage`). A fling faster than
 * 2500 px/s moves one page. Otherwise, on release, a drag past a distance threshold moves one
 * page, and a shorter drag snaps back to the current page. `dispatchTouchEvent` feeds each event
 * to the gesture detector before the normal dispatch. A fling on ACTION_UP therefore sets
 * `isPageChanged` before `onTouchEvent` sees that same ACTION_UP, so the drag-based slide is
 * skipped.
 */
package com.melnevex.tunwalai.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

internal class TunwalaiHorizontalScrollView: HorizontalScrollView {
    private val swipeGestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onDown(ev: MotionEvent): Boolean {
                setLastX(ev)
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Compared against the absolute horizontal velocity in pixels per second. A
                // negative velocity is a leftward swipe and advances the page.
                val swipeMinDistance = 2500
                if (abs(velocityX) > swipeMinDistance) {
                    isPageChanged = true
                    if (velocityX < 0) {
                        nextPage()
                    } else {
                        previousPage()
                    }
                    // Posted so the scroll runs after the current touch handling, using the extent
                    // measured at that time.
                    post {
                        this@TunwalaiHorizontalScrollView.smoothScrollTo(scrollExtent * currentPage, 0)
                    }
                }
                return true
            }

            override fun onLongPress(e: MotionEvent) {}
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return true
            }

            override fun onShowPress(ev: MotionEvent) {}
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }
        })
    }

    private val scrollExtent: Int
        inline get() = computeHorizontalScrollExtent()

    private val scrollRange: Int
        inline get() = computeHorizontalScrollRange()

    private val pageCount: Int
        /**
         * Rounds up so a partial final page counts. For example, a range of 2500 and an extent of
         * 1000 give ceil(2.5) = 3 pages, with indices 0 to 2.
         */
        inline get() = ceil(scrollRange.toFloat() / scrollExtent).toInt()

    private var lastX: Float = 0f
    var currentPage: Int = 0
    /**
     * Set by a fling and cleared on each ACTION_DOWN, so it only covers the current gesture.
     */
    private var isPageChanged: Boolean = false

    private var mEnableScrolling = true

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Both `onDown` and `onInterceptTouchEvent` call this on ACTION_DOWN, so every new gesture
     * starts with a fresh `lastX` and no fling recorded.
     */
    private fun setLastX(ev: MotionEvent) {
        isPageChanged = false
        lastX = ev.getX(0)
    }

    private fun previousPage() {
        if (currentPage > 0) {
            currentPage -= 1
        }
    }

    private fun nextPage() {
        // Keeps `currentPage` at or below the last index. With 3 pages it stops at 2.
        if (currentPage < pageCount - 1) {
            ++currentPage
        }
    }

    fun scrollToPosition(position: Int, isAnimate: Boolean) {
        // Only the upper bound is clamped, and only when the page count is positive. With 3 pages,
        // position 5 becomes 2.
        currentPage = if (pageCount > 0 && position >= pageCount) pageCount - 1 else position
        post {
            if (isAnimate) {
                this@TunwalaiHorizontalScrollView.smoothScrollTo(scrollExtent * currentPage, 0)
            } else {
                this@TunwalaiHorizontalScrollView.scrollTo(scrollExtent * currentPage, 0)
            }
        }
    }

    interface OnScrollListener {
        fun onScroll(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    private var mListener: OnScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        mListener?.onScroll(this, l, t, oldl, oldt)
    }

    fun setOnScrollListener(listener: OnScrollListener) {
        mListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val isTouch = ev?.let { swipeGestureDetector.onTouchEvent(it) } ?: false
        return super.dispatchTouchEvent(ev) && isTouch
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            setLastX(ev)
        }
        // When scrolling is disabled this never intercepts, so children keep their touch events.
        return super.onInterceptTouchEvent(ev) && mEnableScrolling
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!mEnableScrolling) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> return super.onTouchEvent(ev)
            // Skipped after a fling because `onFling` already chose the page for this gesture.
            MotionEvent.ACTION_UP -> if (!isPageChanged) smoothSlideView(ev)
        }
        return super.onTouchEvent(ev)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    protected fun smoothSlideView(ev: MotionEvent) {
        val distanceX = ev.getX(0) - lastX
        // The threshold is the smaller of 120dp and a third of the screen width. At density 2.75
        // on a 1080 px screen that is min(330, 360) = 330 px. A positive distance is a rightward
        // drag and goes back one page.
        if (abs(distanceX) >= min(dp2px(120), Resources.getSystem().displayMetrics.widthPixels / 3f)) {
            if (distanceX > 0) previousPage()
            else if (distanceX < 0) nextPage()
        }
        // Runs even when the page did not change, so a short drag snaps back to the current page's
        // offset.
        post {
            smoothScrollTo(scrollExtent * currentPage, 0)
        }
    }

    private fun dp2px(dp: Number) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    
    fun setEnableScrolling(enableScrolling: Boolean) {
        mEnableScrolling = enableScrolling
    }

    companion object
}
