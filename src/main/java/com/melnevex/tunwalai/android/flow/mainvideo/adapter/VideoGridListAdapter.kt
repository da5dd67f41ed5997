/*
 * Shows a list of sub-widget models in a RecyclerView. ListAdapter diffs updates with
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK, and each entry is drawn by a VideoGridListViewHolder.
 */
package com.melnevex.tunwalai.android.flow.mainvideo.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhVideoGridListBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.flow.mainvideo.adapter.holder.VideoGridListViewHolder
import com.melnevex.tunwalai.android.kotlin.inflater

@StabilityInferred(parameters = 1)
class VideoGridListAdapter : ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * There is one view type, so every position gets a VideoGridListViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoGridListViewHolder(VhVideoGridListBinding.inflate(parent.context.inflater, parent, false))
    }

    /**
     * This cast holds only because onCreateViewHolder never creates any other holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoGridListViewHolder).bind(getItem(position))
    }
}
