/*
 * Shows a capped number of ranked ebook items, each bound to `EbookRankingItemViewHolder` with a
 * fixed tracking source. The cap depends on the `isLargeScreen` resource. Once the host calls
 * `setParentWidth`, every row is resized to half that width and all rows are rebound.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhEbookRankingItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookRankingItemViewHolder

import kotlin.math.min

@StabilityInferred(parameters = 0)
class EbookRankingItemAdapter(
    private val items: List<CategorySubWidgetModel>?,
    private val context: Context,
    private val source: AmplitudeTrackingController.EventSource
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * -1 means no parent width has been given yet, so rows keep their inflated width.
     */
    private var mWidth = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val binding = VhEbookRankingItemBinding.inflate(parent.context.getInflater(), parent, false)
        return EbookRankingItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Large screens show up to 10 rows, others 5; for example, 7 items on a phone give 5 rows
        // and 3 items give 3.
        val maxItemCount = if(context.resources.getBoolean(R.bool.isLargeScreen)) 10 else 5
        return min(items?.size ?: 0 , maxItemCount)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each row takes half the parent width: with 1080 px, each row is 540 px, so two rows fill
        // the parent width.
        if (mWidth != -1) holder.itemView.layoutParams.width = mWidth / 2
        val viewHolder = holder as EbookRankingItemViewHolder
        viewHolder.bind(items?.get(position), source)
    }

    fun setParentWidth(width: Int) {
        mWidth = width
        // Rebinds all rows so rows already on screen pick up the new width in `onBindViewHolder`.
        notifyDataSetChanged()
    }
}
