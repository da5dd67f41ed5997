/*
 * Inflates a layout with this group as parent for layout params, unattached by default, and
 * returns the inflated view.
 */
@file:JvmName("FanBoardChatViewHolderKt")

package com.melnevex.tunwalai.android.flow.fanboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}
