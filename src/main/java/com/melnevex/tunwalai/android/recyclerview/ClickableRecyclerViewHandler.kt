package com.melnevex.tunwalai.android.recyclerview

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a RecyclerView take plain clicks: a RecyclerView consumes the touches itself, so its click
 * listener never runs. A single tap (not a scroll or fling) on the list is passed on as a click of
 * the list; the touch still goes on to the list, so scrolling works as before.
 */
class ClickableRecyclerViewHandler(private val recyclerView: RecyclerView?) : View.OnTouchListener {

    private val gestureDetector: GestureDetector? = recyclerView?.let {
        GestureDetector(it.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (gestureDetector?.onTouchEvent(event) == true) {
            recyclerView?.performClick()
        }
        return false
    }
}
