/*
 * Shows a full ranking list of TopStoryModel items, converting each one to a
 * CategorySubWidgetModel at bind time and striping alternate rows. Layout choice depends on type
 * alone. Type 0 gives ranking rows tagged with the RANKING event source, and any other value gives
 * writer rows. Because every row shares one view type, type should be set before the first holder
 * is created.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.TopStoryModel
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankBinding
import com.melnevex.tunwalai.android.databinding.VhNewRankBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.NewRankFragmentViewHolder
import com.melnevex.tunwalai.android.view_holder.WriterRankViewHolder

@StabilityInferred(parameters = 0)
class NewSeeAllRankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var type: Int = 0
    var items = mutableListOf<TopStoryModel>()
    private var mShowCoin: Boolean = true

    fun setType(type: Int) {
        this.type = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This branches on the adapter-wide type instead of viewType, since getItemViewType is not
        // overridden and every row reports the same type.
        return if (type == 0) {
            val viewBinding = VhNewRankBinding.inflate(inflater, parent, false)
            NewRankFragmentViewHolder(viewBinding) as RecyclerView.ViewHolder
        } else {
            val viewBinding = VhAuthorNewRankBinding.inflate(inflater, parent, false)
            WriterRankViewHolder(viewBinding) as RecyclerView.ViewHolder
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val categorySubWidgetModel = items[position].toCategorySubWidgetModel()

        // The background is set on every bind because a recycled holder keeps its old one.
        // Position 0 gets the row colour, 1 is transparent, 2 is coloured again.
        if (position % 2 == 0)
            viewHolder.itemView.background = ContextCompat.getDrawable(
                viewHolder.itemView.context,
                R.color.colorRecommendRow
            )
        else
            viewHolder.itemView.background = ContextCompat.getDrawable(
                viewHolder.itemView.context,
                R.color.colorTransparent
            )

        if (type == 0) {
            // The cast matches onCreateViewHolder's choice only while type still has the value it
            // had when the holder was built.
            val holder = viewHolder as NewRankFragmentViewHolder
            holder.setInfo(
                0,
                categorySubWidgetModel,
                position,
                AmplitudeTrackingController.EventSource.RANKING
            )
        } else {
            val holder = viewHolder as WriterRankViewHolder
            holder.setShowCoin(mShowCoin)
            holder.setInfo(categorySubWidgetModel, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setInfo(items: List<TopStoryModel>) {
        // This appends rather than replaces, so two calls with 10 items each leave 20 rows, then
        // all rows are redrawn.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setShowCoin(isShowCoin: Boolean) {
        mShowCoin = isShowCoin
    }
}
