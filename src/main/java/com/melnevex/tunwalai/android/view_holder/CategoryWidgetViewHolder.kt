/*
 * Abstract base for category widget row holders, adding nothing beyond RecyclerView.ViewHolder.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 1)
abstract class CategoryWidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
