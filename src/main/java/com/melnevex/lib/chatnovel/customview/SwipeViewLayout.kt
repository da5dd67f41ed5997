package com.melnevex.lib.chatnovel.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A row that slides its content aside to show the actions behind it. The first child is the
 * action area, laid at the right edge; the last child is the content, which can be dragged to the
 * left by at most the action area's width. Releasing past half the width opens the row, else it
 * closes. With isSwipe false the row does not follow the finger but open and close still work.
 */
class SwipeViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class SwipeViewState { STATE_CLOSE, STATE_CLOSING, STATE_OPEN, STATE_OPENING, STATE_DRAGGING }

    interface onStateChangeListener {
        fun onStageChange(state: SwipeViewState)
    }

    var isSwipe: Boolean = true

    var state: SwipeViewState = SwipeViewState.STATE_CLOSE
        private set

    private val stateListeners = mutableListOf<onStateChangeListener>()

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = isSwipe && child === mainView

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(-actionWidth, 0)

        override fun getViewHorizontalDragRange(child: View): Int = actionWidth

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (-releasedChild.left > actionWidth / 2) open(true) else close(true)
        }

        override fun onViewDragStateChanged(dragState: Int) {
            when (dragState) {
                ViewDragHelper.STATE_DRAGGING -> setState(SwipeViewState.STATE_DRAGGING)
                ViewDragHelper.STATE_IDLE -> setState(
                    if (mainView?.left == 0) SwipeViewState.STATE_CLOSE else SwipeViewState.STATE_OPEN
                )
            }
        }
    })

    private val mainView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    private val actionView: View?
        get() = if (childCount > 1) getChildAt(0) else null

    private val actionWidth: Int
        get() = actionView?.width ?: 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val offset = mainView?.left ?: 0
        super.onLayout(changed, left, top, right, bottom)
        actionView?.let { it.layout(width - it.measuredWidth, it.top, width, it.bottom) }
        // Keeps an opened row open across layout passes.
        mainView?.offsetLeftAndRight(if (state == SwipeViewState.STATE_OPEN) -actionWidth else offset)
    }

    /** Slides the content aside to show the actions. */
    fun open(animation: Boolean) {
        val main = mainView ?: return
        if (animation) {
            setState(SwipeViewState.STATE_OPENING)
            dragHelper.smoothSlideViewTo(main, -actionWidth, main.top)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            main.offsetLeftAndRight(-actionWidth - main.left)
            setState(SwipeViewState.STATE_OPEN)
        }
    }

    /** Slides the content back over the actions. */
    fun close(animation: Boolean) {
        val main = mainView ?: return
        if (animation) {
            setState(SwipeViewState.STATE_CLOSING)
            dragHelper.smoothSlideViewTo(main, 0, main.top)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            main.offsetLeftAndRight(-main.left)
            setState(SwipeViewState.STATE_CLOSE)
        }
    }

    fun addOnStateChangeListener(listener: onStateChangeListener) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener)
    }

    fun removeOnStateChangeListener(listener: onStateChangeListener) {
        stateListeners.remove(listener)
    }

    private fun setState(newState: SwipeViewState) {
        if (state == newState) return
        state = newState
        stateListeners.toList().forEach { it.onStageChange(newState) }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipe) return super.onInterceptTouchEvent(ev)
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSwipe) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }
}
