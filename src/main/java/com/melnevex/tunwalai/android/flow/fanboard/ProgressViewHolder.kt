/*
 * Builds a list row entirely in code: a full-width, wrap-height LinearLayout that centers a single
 * ProgressBar and is passed straight to the RecyclerView.ViewHolder constructor.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

class ProgressViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            /**
             * Dimension values come back as float pixels and are truncated by toInt; the
             * horizontal value pads both left and right, and the vertical value pads both top and
             * bottom.
             */
            val horizontalPadding = parent.context.resources.getDimension(2131166504).toInt()
            val verticalPadding = parent.context.resources.getDimension(2131166503).toInt()
            setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
            )

            addView(ProgressBar(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }
)
