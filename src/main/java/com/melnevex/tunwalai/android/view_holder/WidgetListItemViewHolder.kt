/*
 * Shows the item's 1-based rank, finding txtRankNumber on each bind; position 0 shows "1" and
 * position 4 shows "5".
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import android.widget.TextView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter

class WidgetListItemViewHolder(view: View) : SubWidgetAdapter.WidgetViewHolder(view) {

    fun bind() {
        itemView.findViewById<TextView>(R.id.txtRankNumber)!!.text = (bindingAdapterPosition + 1).toString()
    }

}
