/*
 * Turns a reader web view into a paged, horizontal-only reader in which one page is one view
 * width. A down/up touch pair picks a direction, turnPageLeft/turnPageRight move currentPage and
 * targetX, and the fling methods animate scrollX to a page boundary. computeScroll then keeps
 * scrolling inside the _minOffset/_maxOffset window, snapping to targetX. Stepping past the first
 * or last page instead asks the listener for the previous or next chapter, then blocks further
 * requests for 250 ms. mLockPage is shared by touch handling, the scroll listener and the clamp;
 * while it is set, page tracking is frozen.
 */
package com.melnevex.library.writer.novel.webview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import interfaceclass.OnScrollChangeListenerCompat
import misatra.performJavascript
import utils.ListenScrollChangesHelper
import utils.ReaderUtils

class HorizontalWebViewCompat(context: Context, attrs: AttributeSet) : BaseReaderWebview(context, attrs) {

    private val DISPLAY_MODE_2_COLUME = 2
    private val SCROLL_X = "scrollX"
    private var x1 = -1f
    private var targetX = 0
    private var currentIndex = 0
    /**
     * Negative values are clamped to 0, and currentIndex and targetX follow: with _width 1080,
     * page 3 gives targetX 3240. Until the first onSizeChanged, _width is 0, so targetX stays 0.
     */
    override var currentPage = 0
        set(value) {
            field = if (value < 0) 0 else value
            currentIndex = currentPage
            targetX = currentIndex * _width
        }
    private var _scrollForwarding = true
    private var _width: Int = 0
    /**
     * handleScrollCore snaps back to targetX whenever scrollX leaves this window.
     */
    private var _minOffset = 0f
    private var _maxOffset = 0f
    /**
     * Set for 250 ms after a chapter request so repeated swipes at an edge send no more requests;
     * while set, handleScrollCore also does nothing.
     */
    private var blockingChangeChapter = false
    private var allowNextCp = false
    private var allowPreviousCp = false
    private var isChangePage = false
    private var gotoIndexing = false
    /**
     * Set while a finger is down and after a snap; meanwhile scroll changes do not recompute
     * currentPage and handleScrollCore skips its work.
     */
    private var mLockPage =false

    // minimum horizontal swipe distance that turns a page
    private var delta = 30

    init {
        // Replaces the default delta with 4% of the screen width.
        setDelta()
        ListenScrollChangesHelper().addViewToListen(this,
            object : OnScrollChangeListenerCompat {
                override fun onScrollChange(
                    v: View,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    if(!mLockPage) {
                        // Example: scrollX 2200 with width 1080 gives page 2, reported to the
                        // listener as page 3.
                        currentPage = scrollX / width
                    }
                    listener?.onScrollChange(currentPage + 1, pageCount)
                }
            })
    }

    override fun getPercentScroll(): Double {
        return scrollX / getScrollRange().toDouble()
    }

    override fun getScrollExtent(): Int {
        return computeHorizontalScrollExtent()
    }

    override fun getScrollRange(): Int {
        return computeHorizontalScrollRange()
    }

    /**
     * Gives the right edge of the visible area, so dividing by the extent yields the index of the
     * following page, as turnPageRight relies on.
     */
    override fun getScrollOffset(): Int {
        return computeHorizontalScrollOffset() + computeHorizontalScrollExtent()
    }

    /**
     * Zero vertical scroll keeps the content on one horizontal axis; scrollTo also forces y to 0.
     */
    override fun computeVerticalScrollOffset(): Int {
        return 0
    }

    override fun computeVerticalScrollExtent(): Int {
        return 0
    }

    override fun computeVerticalScrollRange(): Int {
        return 0
    }

    /**
     * All events are refused while lockTouch is set; otherwise each goes to swipe first, then the
     * down and up positions decide whether a page turns.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (lockTouch) {
            return false
        }

        if (swipe != null) {
            swipe!!.onTouch(this, ev)
        }

        when {
            ev.action == MotionEvent.ACTION_DOWN -> {
                x1 = ev.x
                mLockPage = true
                return super.onTouchEvent(ev)
            }
            ev.action == MotionEvent.ACTION_UP -> {
                val x2 = ev.x
                // Only moves longer than delta turn a page and consume the event. Shorter ones
                // release the page lock and fall through to super.
                mLockPage = false
                // Example: on a 1080 px screen delta is 43, so a 40 px drag only scrolls, while a
                // 60 px drag to the right turns back a page.
                if (Math.abs(x2 - x1) > delta) {
                    if (x2 > x1) { // Fling Prev
                        mLockPage = false
                        turnPageLeft()
                    } else {  // Fling Next
                        mLockPage = false
                        turnPageRight()
                    }
                    return true // do not pass the event to the super class
                }
            }
            ev.action == MotionEvent.ACTION_MOVE -> super.onTouchEvent(ev)
            else -> super.onTouchEvent(ev)
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Past page 0, this steps back one page, puts _minOffset at that page's x and animates. On
     * page 0 it clears the window and requests the previous chapter.
     */
    fun turnPageLeft() {
        if (!blockingChangeChapter) {
            if (currentIndex > 0) {

                // The offset equals the extent only when the left edge is at 0.
                if (getScrollOffset() == getScrollExtent()) {
                    currentPage = 0
                } else {
                    currentPage = currentIndex - 1
                }

                gotoIndexing = true
                targetX = width * currentIndex

                _minOffset = targetX.toFloat()
                flingPrevious()
            } else {
                _minOffset = 0f
                _maxOffset = 0f

                blockingChangeChapter = true
                postDelayed({
                    blockingChangeChapter = false
                    allowPreviousCp = false
                }, 250)
                listener?.backPage(currentPage)
            }
        }
    }

    /**
     * Example: scrollX 2160, with width and extent 1080, gives currentPage (2160+1080)/1080 = 3,
     * then targetX and _maxOffset 3240 before flingNext. Otherwise both bounds are pinned to the
     * last page and the next chapter is requested.
     */
    fun turnPageRight() {
        if (!blockingChangeChapter) {
            if (currentIndex <= pageCount - 1 && currentPage <= pageCount - 1) {
                currentPage = getScrollOffset() / getScrollExtent()

                gotoIndexing = true
                targetX = width * currentIndex
                _maxOffset = targetX.toFloat()
                flingNext()
            } else {
                _minOffset = (width * (pageCount - 1)).toFloat()
                _maxOffset = (width * (pageCount - 1)).toFloat()

                blockingChangeChapter = true
                postDelayed({
                    blockingChangeChapter = false
                    allowNextCp = false
                }, 250)
                listener?.nextPage(currentPage)
            }
        }

    }

    /**
     * Requires an Activity context; any other context makes this cast throw ClassCastException.
     */
    private fun setDelta() {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        delta = (displayMetrics.widthPixels * 0.04).toInt()
    }

    /**
     * The w argument is ignored; the speed is six screen widths in pixels.
     */
    fun initFlingSpeed(w: Int) {
        val scw = ReaderUtils.getScreenWidthDP(context)
        val swpx = ReaderUtils.dpToPx(scw, context!!)
        _flingSpeed = swpx * 6
    }

    fun setFlingSpeed(velocityX: Float) {
        _flingSpeed = velocityX.toInt()
    }

    fun setScrollForwarding(isForward: Boolean) {
        _scrollForwarding = isForward
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Only the first non-zero width is kept; later resizes change neither _width nor the fling
        // speed.
        if (w > 0 && !isDetected) {
            this._width = w
            initFlingSpeed(w)
            isDetected = true
        }
    }

    fun setChangePage(isChangePage: Boolean) {
        this.isChangePage = isChangePage
    }

    private var isDetected = false
    private var mIsSingleTap = false
    private var _flingSpeed = 3000

    fun isWillNextChapter(): Boolean {
        // Holds once the visible right edge is within 50 px of the content end.
        if (computeHorizontalScrollOffset() >= computeHorizontalScrollRange() - computeHorizontalScrollExtent() - 50) {
            println("nextpage")
            isChangePage = true
            return true
        }
        return false
    }

    fun isWillPreviousChapter(): Boolean {
        if (computeHorizontalScrollOffset() <= 0) {
            isChangePage = true
            return true
        }
        return false
    }

    /**
     * @decription move to next page, or to the next chapter at the end
     */
    fun flingNext() {

        if (isWillNextChapter()) {
            turnPageRight()
        } else {
            flingNext(false)
        }
    }

    /**
     * @description Move to Next
     * @param isRevert
     */
    fun flingNext(isRevert: Boolean) {
        when {
            isRevert -> flingPrevious()
            else -> {
                // Snaps forward to the next multiple of _width: scrollX 2000 with width 1080 gives
                // diff 920 and ends at 2160, while an aligned 2160 moves a full page, to 3240.
                // _width must already be set, since an Int remainder by 0 throws
                // ArithmeticException.
                val step_width = _width
                val diff = scrollX % step_width
                val target_offset = (step_width - diff)

                val animator =
                    ObjectAnimator.ofInt(
                        this,
                        SCROLL_X,
                        scrollX,
                        scrollX + target_offset
                    )
                animator.interpolator = LinearInterpolator(context, null)
                animator.duration = 200
                animator.start()
            }
        }
    }

    /**
     * @description Checking go to the previous chapter
     */
    fun flingPrevious() {
        if (isWillPreviousChapter()) {
            turnPageLeft()
        } else {
            flingPrevious(false)
        }
    }

    /**
     * @description Move to Previous
     * @param isRevert
     */
    fun flingPrevious(isRevert: Boolean) {
        when {
            isRevert -> flingNext()
            else -> {
                val step_width = _width

                // Goes to the previous page boundary: with width 1080, scrollX 2160 ends at 1080,
                // and a mid-page 2000 ends at 1080 too (2000 - (1080 - 160)).
                val animator =
                    ObjectAnimator.ofInt(
                        this,
                        SCROLL_X,
                        scrollX,
                        scrollX - (step_width - (step_width - scrollX % _width) % step_width)
                    )
                animator.interpolator = LinearInterpolator(context, null)
                animator.duration = 200
                animator.start()
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Page is re-derived from where the animation stopped, because the scroll
                        // listener may be locked.
                        currentPage = scrollX / width
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }


                })
            }
        }

    }

    override fun computeScroll() {
        handleScroll()
    }

    fun handleScrollCore() {
        Log.d(
            "yu.test.state",
            "lockPage $mLockPage changePage $isChangePage currentPage $currentPage"
        )
        Log.d("yu.test.fling", "minOffset $_minOffset maxOffset $_maxOffset")

        // The WebView's own scroller advances only when the view is not blocked, not locked and
        // not already at targetX; if scrollX then leaves the window, it snaps to targetX and
        // locks.
        if (!blockingChangeChapter && !mLockPage && scrollX != targetX) {
            super.computeScroll();

            // =========  handle lastPage and firstPage ===========
            if (scrollX > _maxOffset) {
                scrollTo(targetX, 0)

                //Lock on the target page
                mLockPage = true
            } else if (scrollX < _minOffset) {
                scrollTo(targetX, 0)

                //Lock on the target page
                mLockPage = true
            }
        }
    }

    fun handleScroll() {
        handleScrollCore()
    }

    override fun onReadyHtml() {
        isChangePage = false
        _minOffset = 0f
        // forceLockMinMax overrides both bounds, so the net effect is to pin them to the current
        // page.
        _maxOffset = (width * (pageCount - 1)).toFloat()

        forceLockMinMax()
    }

    fun forceLockMinMax() {
        // With currentIndex 2 and width 1080, both bounds become 2160, so any scroll off that page
        // is snapped back.
        _minOffset = (width * currentIndex).toFloat()
        _maxOffset = _minOffset
    }

    fun setIsSingletap(isSingletap: Boolean) {
        this.mIsSingleTap = isSingletap
    }

    override fun scrollToPercent(percent: Float, animate: Boolean) {
        // The animate flag is ignored; positioning goes through a scrollToPercent call passed to
        // performJavascript.
        performJavascript("scrollToPercent($percent)")
    }

    companion object

}
