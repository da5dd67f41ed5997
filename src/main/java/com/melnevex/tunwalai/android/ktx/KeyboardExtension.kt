/*
 * Shows or hides the soft keyboard through the window's insets controller, with the view versions
 * delegating to their Activity.
 */
package com.melnevex.tunwalai.android.ktx

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Throws ClassCastException when the view's context is not itself an Activity.
 */
fun View.showKeyboard() {
    (this.context as Activity).showKeyboard()
}

fun View.hideKeyboard() {
    (this.context as Activity).hideKeyboard()
}

fun Activity.showKeyboard() {
    WindowCompat.getInsetsController(window, window.decorView)
        .show(WindowInsetsCompat.Type.ime())
}

fun Activity.hideKeyboard() {
    WindowCompat.getInsetsController(window, window.decorView)
        .hide(WindowInsetsCompat.Type.ime())
}
