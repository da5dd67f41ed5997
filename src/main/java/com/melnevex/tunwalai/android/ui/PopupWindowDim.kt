package com.melnevex.tunwalai.android.ui

import android.content.Context
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Dims the window behind a popup that is already showing. The popup's root view carries the
 * window's layout params, so the dim flag is set there and the window manager relayouts it.
 */
fun PopupWindow.dimBehind(dimAmount: Float = 0.4f) {
    val container = contentView?.rootView ?: return
    val params = container.layoutParams as? WindowManager.LayoutParams ?: return
    val windowManager = contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    params.dimAmount = dimAmount
    windowManager.updateViewLayout(container, params)
}
