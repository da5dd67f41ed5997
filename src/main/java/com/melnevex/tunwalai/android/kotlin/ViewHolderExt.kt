/*
 * Shortcuts that reach a view holder's context and string resources through its itemView; the
 * vararg form forwards format arguments to Context.getString.
 */
package com.melnevex.tunwalai.android.kotlin

import android.content.Context
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

val RecyclerView.ViewHolder.context: Context
    get() = this.itemView.context

fun RecyclerView.ViewHolder.getString(resId: Int): String =
    this.itemView.context.getString(resId)

fun RecyclerView.ViewHolder.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    this.itemView.context.getString(resId, *formatArgs)
