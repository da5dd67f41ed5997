package com.melnevex.lib.chatnovel.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells a listener when the soft keyboard opens or closes in an activity. The keyboard counts as
 * open while the window's visible area is short of the root view by more than 150dp.
 */
class KeyboardUtils private constructor(
    activity: Activity,
    private val listener: SoftKeyboardToggleListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    private val rootView: View = activity.window.decorView.rootView
    private val minKeyboardHeight = 150 * activity.resources.displayMetrics.density
    private var wasVisible: Boolean? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val isVisible = rootView.height - visible.height() > minKeyboardHeight
        // Only a change is reported, so repeated layouts with the keyboard open stay quiet.
        if (wasVisible != isVisible) {
            wasVisible = isVisible
            listener.onToggleSoftKeyboard(isVisible)
        }
    }

    companion object {
        /**
         * The listener is held by the activity's view tree only, so it goes with the activity.
         */
        @JvmStatic
        fun addKeyboardToggleListener(activity: Activity, listener: SoftKeyboardToggleListener) {
            KeyboardUtils(activity, listener)
        }
    }
}
