/*
 * Binds the pick-photo row, whose only job is to send OnPickPhoto through the callback when
 * tapped.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuotePickPhotoViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    fun bind(
        onActionListener: (QuoteBackgroundActionListener) -> Unit
    ) {
        itemView.setOnClickListener { onActionListener(QuoteBackgroundActionListener.OnPickPhoto) }
    }
}
