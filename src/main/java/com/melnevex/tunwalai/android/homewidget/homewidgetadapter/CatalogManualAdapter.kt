/*
 * Shows one widget row for a CategoryWidgetModel, using a manual-widget layout. The typeNovel
 * flag, fixed at construction and true by default, chooses which holder bind method fills the row.
 * After either method, trackImpressionUrl runs with the same model. updateData swaps the model and
 * redraws, and typeNovel stays as it was.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetManualBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogManualViewHolder

@StabilityInferred(parameters = 0)
class CatalogManualAdapter(var data: CategoryWidgetModel?, var typeNovel: Boolean = true) :
    RecyclerView.Adapter<CatalogManualViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogManualViewHolder {
        val binding = VhCategoryWidgetManualBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CatalogManualViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogManualViewHolder, position: Int) {
        // For example, typeNovel true calls bind(data) and false calls bindEbookType(data);
        // trackImpressionUrl follows in both cases, and a null data skips all three calls.
        data?.let { data ->
            if (typeNovel) {
                holder.bind(data)
            } else {
                holder.bindEbookType(data)
            }
            holder.trackImpressionUrl(data)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Fixed type 2 for the single row.
        return 2
    }

    /**
     * Only the model changes here; switching between novel and ebook binding means assigning
     * typeNovel, which this method does not touch.
     */
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = 1

}
