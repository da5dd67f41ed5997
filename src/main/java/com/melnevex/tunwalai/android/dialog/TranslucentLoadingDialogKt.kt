/*
 * Let fragments and contexts declare a lazily built loading dialog with "by". The configuration
 * block defaults to doing nothing.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.Context
import androidx.fragment.app.Fragment

fun Fragment.translucentLoadingDialog(block:
                                      TranslucentLoadingDialog.() -> Unit = {}) =
    TranslucentLoadingDelegate(block)

fun Context.translucentLoadingDialog(block:
                                      TranslucentLoadingDialog.() -> Unit = {}) =
    TranslucentLoadingDelegate(block)
