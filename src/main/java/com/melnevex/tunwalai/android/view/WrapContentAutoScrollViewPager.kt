package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager
import cn.trinea.android.view.autoscrollviewpager.CustomDurationScroller
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class WrapContentAutoScrollViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {
    private var scroller: CustomDurationScroller? = null

    /**
     * In seconds, per the unit paired with it below.
     */
    private val DEFAULT_INTERVAL = 3L

    // item minus, from right to left
    private val LEFT = 0

    // item plus, from left to right
    private val RIGHT = 1


    // when sliding to boundary, cycle to the other end
    private val SLIDE_BORDER_MODE_CYCLE = 1

    // when sliding to boundary, don't do anything more
    private val SLIDE_BORDER_MODE_NONE = 0

    // when sliding to boundary, let the parent handle the touch
    private val SLIDE_BORDER_MODE_TO_PARENT = 2


    // auto scroll interval
    var interval = Pair(DEFAULT_INTERVAL, TimeUnit.SECONDS)

    // scroll direction; left to right by default
    var direction = RIGHT

    // if cycle scroll
    var isCycle = true

    // if stop scroll after the touch
    var stopScrollWhenTouch = true


    // how to deal with collision with boundary
    var slideBorderMode = SLIDE_BORDER_MODE_NONE

    // animate when scrolling across the boundary
    var isBorderAnimation = true


    // whether auto scroll is running
    var isAutoScroll = false

    // whether auto scroll was stopped by a touch
    private var isStopByTouch = false

    // touch x positions
    private var touchX = 0f
    private var downX = 0f

    private val compositeDisposable = CompositeDisposable()
    var subscribe: Disposable? = null

    init {
        setViewPagerScroller()
    }

    fun startAutoScroll() {
        startAutoScroll(interval.first, interval.second)
    }

    /**
     * start auto scroll, first scroll delay time is
     * getInterval()
     */
    fun startAutoScroll(delayTimeInMills: Long, unit: TimeUnit) {
        isAutoScroll = true
        // Disposes any running timer so a restart never leaves two timers scrolling. The first
        // tick comes one interval after the start.
        subscribe?.dispose()
        interval = Pair(delayTimeInMills, unit)
        subscribe = Observable.interval(interval.first, interval.second)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Ticks while the pager is not shown are skipped, but the timer keeps running.
                    if (isShown) {
                        scrollOnce()
                    }
                },
                {

                }
            )
    }


    /**
     * stop auto scroll
     */
    fun stopAutoScroll() {
        isAutoScroll = false
        subscribe?.dispose()
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        scroller?.setScrollDurationFactor(scrollFactor)
    }

    private fun setViewPagerScroller() {
        try {
            // Swaps ViewPager's private scroller for one that keeps ViewPager's own interpolator,
            // so setScrollDurationFactor can change page animation time. If the reflection fails,
            // scroller stays null and that call does nothing.
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField!!.isAccessible = true
            val interpolatorField = ViewPager::class.java!!.getDeclaredField("sInterpolator")
            interpolatorField!!.isAccessible = true

            scroller = CustomDurationScroller(context, interpolatorField.get(null) as Interpolator)
            scrollerField.set(this, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * scroll only once
     */
    private fun scrollOnce() {
        val adapter = getAdapter()
        val nextItem: Int
        if (adapter == null) {
            return
        }
        nextItem = if (direction == LEFT) {
            currentItem - 1
        } else {
            currentItem + 1
        }
        // At an edge it wraps only when isCycle is set. With 5 pages going RIGHT from item 4,
        // nextItem is 5 == count, so it goes to item 0.
        if (nextItem < 0) {
            if (isCycle) {
                setCurrentItem(adapter.count - 1, isBorderAnimation)
            }
        } else if (nextItem == adapter.count) {
            if (isCycle) {
                setCurrentItem(0, isBorderAnimation)
            }
        } else {
            setCurrentItem(nextItem, true)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        if (stopScrollWhenTouch) {
            // Down stops auto scroll. Up restarts it with the last interval, but only if the touch
            // was what stopped it.
            if (ev.action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true
                stopAutoScroll()
            } else if (ev.action == MotionEvent.ACTION_UP && isStopByTouch) {
                startAutoScroll()
            }
        }

        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT || slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
            touchX = ev.x
            if (ev.action == MotionEvent.ACTION_DOWN) {
                downX = touchX
            }
            val currentItem = currentItem
            // Count is 0 without an adapter.
            val count = if (getAdapter() != null) getAdapter()!!.count else 0

            /*
             * current index is first one and slide to right or current
			 * index is last one and slide to left.<br/>
			 * if slide border mode is to parent, then
			 * requestDisallowInterceptTouchEvent false.<br/>
			 * else scroll to last one when current item is first one, scroll
			 * to first one when current item is last
			 * one.</br>If you want allow parent to handle onTouch event,
			 * just set slideBorder mode to parent. otherwise, set to cycle.
			 */
            if ((currentItem == 0 && downX <= touchX || currentItem == count - 1 && downX >= touchX)) {
                // Reached when dragging right on the first page or left on the last.
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    // Lets the parent intercept the gesture at the edge.
                    getParent().requestDisallowInterceptTouchEvent(false)
                } else {
                    if (count > 1) {
                        // Jumps to the opposite end: with 5 pages, item 0 goes to 4 and item 4
                        // goes to 0.
                        setCurrentItem(count - currentItem - 1, isBorderAnimation)
                    }
                    getParent().requestDisallowInterceptTouchEvent(true)
                }
                return super.onTouchEvent(ev)
            }
        }

        // Away from an edge, the parent may not intercept, so the pager keeps the drag.
        getParent().requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec: Int = heightMeasureSpec
        val childNumber = childCount
        // height of the first child that measures to a non-zero height
        var childHeight = 0
        for (i in 0 until childNumber) {
            var child: View = getChildAt(i)
            // Each child is measured with unspecified height to get its natural height. The first
            // non-zero height fixes the pager height exactly.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            childHeight = child.measuredHeight
            if (childHeight != 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                break
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is that child height, or 0 when no child has one.
        setMeasuredDimension(getMeasuredWidth(), childHeight)

    }
}
