/*
 * Shows one popup-banner row taken from a CategoryWidgetModel. The adapter inflates the banner
 * layout, and each bind passes the current model to the holder's bind and then to
 * trackImpressionUrl. updateData replaces the model and calls notifyDataSetChanged, so the one row
 * is bound again with the new value.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhPopupBannerBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogPopupBannerViewHolder

@StabilityInferred(parameters = 0)
class CatalogPopupBannerAdapter(var data: CategoryWidgetModel?) :
    RecyclerView.Adapter<CatalogPopupBannerViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CatalogPopupBannerViewHolder {
        val binding = VhPopupBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CatalogPopupBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogPopupBannerViewHolder, position: Int) {
        // A null model skips both calls and leaves the holder as it was last bound.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 20 at every position; the adapter has only one view type.
        return 20
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Fixed at one row, even when data is null.
     */
    override fun getItemCount() = 1
}
