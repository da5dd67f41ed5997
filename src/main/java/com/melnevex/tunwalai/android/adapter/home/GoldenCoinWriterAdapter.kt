/*
 * Shows a list of CategorySubWidgetModel items, one VhGoldenCoinWriterBinding row per item;
 * ListAdapter compares each submitted list with CATEGORY_SUB_WIDGET_DIFF_CALLBACK, so only changed
 * rows are rebound.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhGoldenCoinWriterBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.view_holder.GoldenCoinWriterItemViewHolder

/**
 * The gold-coin writers of a home widget in a row, one GoldenCoinWriterItemViewHolder each.
 */
class GoldenCoinWriterAdapter :
    ListAdapter<CategorySubWidgetModel, GoldenCoinWriterItemViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * viewType is ignored because every row uses the same layout. The row is inflated with
     * attachToRoot false so that the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoldenCoinWriterItemViewHolder =
        GoldenCoinWriterItemViewHolder(
            VhGoldenCoinWriterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: GoldenCoinWriterItemViewHolder, position: Int) {
        // getItem reads from the list most recently submitted.
        holder.setInfo(getItem(position))
    }
}
