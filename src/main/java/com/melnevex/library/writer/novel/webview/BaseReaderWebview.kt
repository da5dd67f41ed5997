/*
 * Abstract WebView base for the novel reader. It holds the page position, a behavior listener and
 * a touch lock, and sends every unlocked touch through a single-tap detector that reports
 * confirmed taps to the listener. Scroll range, offset, extent and percent are left to subclasses,
 * and onReadyHtml is a hook for when the page's HTML is ready.
 */
package com.melnevex.library.writer.novel.webview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import misatra.performJavascript
import interfaceclass.OnBehaviorListener
import interfaceclass.OnSwipeTouchListener

abstract class BaseReaderWebview(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /*Visible item in web view*/
    open var currentPage: Int = 0

    /*Total item in web view*/
    open var pageCount: Int = 0

    open var listener: OnBehaviorListener? = null

    var singleTapGesture: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            singleTap()
            return super.onSingleTapConfirmed(e)
        }
    })

    open var lockTouch: Boolean = false

    abstract fun getPercentScroll(): Double
    open fun scrollToPercent(percent: Float, animate: Boolean) {
        // Calls a scrollToPercent function that must be defined by the page's script.
        this.performJavascript("scrollToPercent($percent)")
    }
    abstract fun getScrollRange(): Int
    abstract fun getScrollOffset(): Int
    abstract fun getScrollExtent(): Int
    open fun onReadyHtml() {}

    open var swipe: OnSwipeTouchListener? = null

    open fun singleTap() {
        listener?.onSingleTap()
    }

    fun setOnBehaviorListener(l: OnBehaviorListener) {
        listener = l
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While locked, events reach neither the tap detector nor WebView scrolling, and returning
        // false reports the event as unhandled.
        if (lockTouch) return false
        singleTapGesture.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    companion object
}
