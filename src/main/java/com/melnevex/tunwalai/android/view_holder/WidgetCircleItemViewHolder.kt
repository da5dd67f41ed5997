/*
 * Shows a rank marker for a circle item. Each of the first three adapter positions shows its own
 * image in place of a number. Every later position hides the image and shows its 1-based rank as
 * text.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter

class WidgetCircleItemViewHolder(view: View) : SubWidgetAdapter.WidgetViewHolder(view) {

    /**
     * Both views are lateinit and must be assigned before bind is called, or reading them throws.
     */
    lateinit var txtRankNumber: TextView
    lateinit var imageViewCrow: ImageView

    fun bind() {
        when (bindingAdapterPosition) {
            0 -> {
                // INVISIBLE rather than GONE keeps the hidden view's space, so the layout stays
                // the same size for image ranks and number ranks.
                txtRankNumber.visibility = View.INVISIBLE
                imageViewCrow.visibility = View.VISIBLE
                imageViewCrow.setImageResource(R.drawable.widget_circle_item_view_holder_drawable_7f080510)
            }
            1 -> {
                txtRankNumber.visibility = View.INVISIBLE
                imageViewCrow.visibility = View.VISIBLE
                imageViewCrow.setImageResource(R.drawable.widget_circle_item_view_holder_drawable_7f080511)
            }
            2 -> {
                txtRankNumber.visibility = View.INVISIBLE
                imageViewCrow.visibility = View.VISIBLE
                imageViewCrow.setImageResource(R.drawable.widget_circle_item_view_holder_drawable_7f080512)
            }
            else -> {
                txtRankNumber.visibility = View.VISIBLE
                imageViewCrow.visibility = View.INVISIBLE
                // Position 3 is the first to show a number, and it shows "4".
                txtRankNumber.text = (adapterPosition + 1).toString()
            }
        }
    }

}
