/*
 * Renders category sub-widget models as manual-content rows. Submitted lists are diffed with the
 * shared CATEGORY_SUB_WIDGET_DIFF_CALLBACK, and each bind passes one model to its holder.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhWidgetManualContentItemBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.WidgetManualContentViewHolder

class WidgetManualContentAdapter : ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated without attaching it, which leaves attachment to RecyclerView while
        // the parent still supplies layout params.
        return WidgetManualContentViewHolder(VhWidgetManualContentItemBinding.inflate(parent.context.getInflater(), parent, false))
    }

    /**
     * The cast is safe only while onCreateViewHolder keeps returning this single holder type for
     * every viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WidgetManualContentViewHolder).bind(getItem(position))
    }
}
