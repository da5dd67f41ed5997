package com.melnevex.tunwalai.android.dialog

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The receiver is unused; the two overloads let the delegate be declared in both fragments and
 * contexts (activities).
 */
fun Fragment.fullScreenLoadingDialog(block: FullScreenLoadingDialog.() -> Unit = {}) =
    FullScreenLoadingDelegate(block)

fun Context.fullScreenLoadingDialog(block: FullScreenLoadingDialog.() -> Unit = {}) =
    FullScreenLoadingDelegate(block)
