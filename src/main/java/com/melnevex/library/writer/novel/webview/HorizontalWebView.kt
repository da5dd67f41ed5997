/*
 * Pages a WebView sideways one screen at a time and asks the listener for the next or previous
 * chapter at either end. Each unlocked touch first goes to the swipe listener. A left or right
 * swipe on the last or first page only arms a chapter change, and the next swipe that way fires
 * it. On release, onTouchEvent measures the drag and then turns a page through the page script's
 * animateScrollToPage, snaps back to currentPage, or passes the event on. blockingChangeChapter is
 * held for 250 ms after each chapter request so that a second request cannot fire meanwhile.
 * pageCount is only set by onReadyHtml.
 */
package com.melnevex.library.writer.novel.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import misatra.performJavascript
import interfaceclass.OnSwipeTouchListener
import kotlin.math.abs

class HorizontalWebView(context: Context, attrs: AttributeSet) : BaseReaderWebview(context,attrs) {

    private var x1 = -1f
    private var y1 = -1f
    private var deltaX = 0f
    private var deltaY = 0f
    /**
     * Starts at 30 px but is replaced in init by 4% of the screen width, so a 1080 px wide display
     * gives 43.
     */
    private var delta = 30

    /**
     * Armed by a swipe on the last or first page, and cleared when the chapter change fires or its
     * 250 ms block ends.
     */
    var allowNextCp = false
    var allowPreviousCp = false
    private var blockingChangeChapter = false


    init {
        setDelta()
        swipe = object : OnSwipeTouchListener(context) {
            override fun onSwipeLeft() {
                super.onSwipeLeft()
                if (!blockingChangeChapter) {
                    if (allowNextCp) {
                        allowNextCp = false
                        blockingChangeChapter = true
                        postDelayed({
                            blockingChangeChapter = false
                            allowNextCp = false
                        }, 250)
                        listener?.nextPage(currentPage)
                    } else if (currentPage == pageCount - 1) {
                        allowNextCp = true
                    }
                }
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                if (!blockingChangeChapter) {
                    if (allowPreviousCp) {
                        allowPreviousCp = false
                        blockingChangeChapter = true
                        Log.d("yu.test.chapter", "blocking $blockingChangeChapter")
                        postDelayed({
                            blockingChangeChapter = false
                            allowPreviousCp = false
                            Log.d("yu.test.chapter", "blocking $blockingChangeChapter")
                        }, 250)
                        listener?.backPage(currentPage)
                    } else if (currentPage == 0) {
                        allowPreviousCp = true
                    }
                }
            }
        }
        // Reports a 1-based page, so currentPage 0 of 5 pages is sent as (1, 5).
        setOnScrollChangeListener { _, _, _, _, _ ->
            listener?.onScrollChange(currentPage + 1, pageCount)
        }
    }

    override fun getPercentScroll(): Double {
        // The left edge as a fraction of the scroll range. Because the division is done in Double,
        // a range of 0 gives NaN or infinity instead of throwing.
        return scrollX.toDouble() / getScrollRange()
    }

    override fun getScrollExtent(): Int {
        return this.computeHorizontalScrollExtent()
    }

    override fun getScrollRange(): Int {
        return this.computeHorizontalScrollRange()
    }

    override fun getScrollOffset(): Int {
        // The right edge of the visible area: an offset of 2000 with an extent of 1000 gives 3000.
        return this.computeHorizontalScrollOffset() + this.computeHorizontalScrollExtent()
    }


    fun adjustScroll() {
        val offsetPages = currentPage
        // Animates back to currentPage, undoing any partial drag that did not turn a page.
        this.performJavascript("animateScrollToPage($offsetPages)")
    }

    fun setDelta() {
        val metrics = DisplayMetrics()
        (this.context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        delta = (metrics.widthPixels * 0.04).toInt() // 4%
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockTouch) return false
        // The swipe listener sees every unlocked event before the paging logic below, so its edge
        // arming runs alongside it.
        swipe?.onTouch(this, event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = event.x
                y1 = event.y
            }
            // Moves go to the WebView so the content follows the finger during a drag.
            MotionEvent.ACTION_MOVE -> super.onTouchEvent(event)
            MotionEvent.ACTION_UP -> {
                val x2 = event.x
                val y2 = event.y
                deltaX = x2 - x1
                deltaY = y2 - y1
                val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // touch have been just a small tap or under scaled Touch Slop, then treat it as a tap and ignore
                if (abs(deltaX) < scaledTouchSlop && abs(deltaY) < scaledTouchSlop) {
                    return super.onTouchEvent(event)
                }
                // Drags that are mostly vertical, or exactly diagonal, snap back and report the
                // event as unhandled.
                if (abs(deltaY) >= abs(deltaX)) {
                    adjustScroll()
                    return false
                }
                // With delta 43, a drag of -60 px turns to the next page. A 20 px drag that is
                // past the touch slop but under delta snaps back below and then still goes to the
                // WebView.
                if (abs(deltaX) > delta) {
                    // A positive deltaX means the finger moved right, which shows the previous
                    // page.
                    if (x2 > x1) turnPageLeft(deltaX) else turnPageRight(deltaX)
                    return true
                }
                adjustScroll()
            }
            else -> super.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }


    fun turnPageLeft(deltaX: Float) {
        if (!blockingChangeChapter) {
            // On page 0 there is no earlier page, so the previous chapter is requested instead and
            // further requests are blocked for 250 ms.
            if (currentPage - 1 >= 0) {
                currentPage -= 1
                this.performJavascript("animateScrollToPage($currentPage)")
            } else {
                blockingChangeChapter = true
                Log.d("yu.test.chapter", "blocking $blockingChangeChapter")
                postDelayed({
                    blockingChangeChapter = false
                    allowPreviousCp = false
                    Log.d("yu.test.chapter", "blocking $blockingChangeChapter")
                }, 250)
                listener?.backPage(currentPage)
            }
        }
    }

    fun turnPageRight(deltaX: Float) {
        if (!blockingChangeChapter) {
            // With pageCount 5 the pages are 0 to 4. From page 4 the next chapter is requested
            // instead of scrolling.
            if (currentPage + 1 <= pageCount - 1) {
                currentPage += 1
                this.performJavascript("animateScrollToPage($currentPage)")
            } else {
                blockingChangeChapter = true
                Log.d("yu.test.chapter", "blocking $blockingChangeChapter")
                postDelayed({
                    blockingChangeChapter = false
                    allowNextCp = false
                    Log.d("yu.test.chapter", "blocking $blockingChangeChapter")
                }, 250)
                listener?.nextPage(currentPage)
            }
        }
    }

    override fun onReadyHtml() {
        // Rounds up so that a partial last screen counts as a page: a range of 5400 with an extent
        // of 1080 gives 5, and a range of 5500 gives 6.
        pageCount = Math.ceil(getScrollRange().toDouble() / getScrollExtent()).toInt()
    }

    override fun scrollToPercent(percent: Float, animate: Boolean) {
        this.performJavascript("scrollToPercent($percent)")
    }

    companion object
}
