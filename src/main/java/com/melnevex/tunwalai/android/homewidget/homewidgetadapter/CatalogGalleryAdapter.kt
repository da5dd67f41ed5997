/*
 * Single-row adapter for a gallery widget that keeps the model together with a FragmentManager and
 * a Lifecycle passed in by the caller. The row count is fixed at 1. Binding passes a non-null
 * model to CatalogGalleryViewHolder and then triggers its impression tracking. updateData swaps
 * the model and calls notifyDataSetChanged, which rebinds the one row and tracks impressions
 * again.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CatalogGalleryContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogGalleryViewHolder

class CatalogGalleryAdapter(
    var data: CategoryWidgetModel?,
    var fragmentManager: FragmentManager,
    var lifeCycle: Lifecycle
) : RecyclerView.Adapter<CatalogGalleryViewHolder>() {

    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogGalleryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CatalogGalleryContentBinding.inflate(inflater, parent, false)
        return CatalogGalleryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogGalleryViewHolder, position: Int) {
        // A null model leaves the row unbound until updateData supplies one.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Fixed type returned regardless of position.
     */
    override fun getItemViewType(position: Int): Int = 28

    fun updateData(mData: CategoryWidgetModel) {
        data = mData
        notifyDataSetChanged()
    }

}
