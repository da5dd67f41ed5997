/*
 * Shows category sub-widget models as popup-banner rows. List changes are diffed with the shared
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK, and each holder binds the model found at its position.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhPopupBannerListBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.WidgetPopupBannerListViewHolder

class WidgetPopupBannerListAdapter : ListAdapter<CategorySubWidgetModel,RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToParent lets RecyclerView attach the row, while the parent
        // still supplies layout params.
        return WidgetPopupBannerListViewHolder(VhPopupBannerListBinding.inflate(parent.context.getInflater(), parent, false))
    }

    /**
     * The cast depends on onCreateViewHolder creating only this holder, since viewType is ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WidgetPopupBannerListViewHolder).bind(getItem(position))
    }
}
