/*
 * A view holder that wraps the given view and adds no fields or behaviour of its own.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 1)
class EbookCategoryEmptyItemViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
}
