/*
 * Shows a story's content warnings as items that wrap onto new lines, using a flexbox layout
 * manager in the row's nested RecyclerView. Callers bind the list of warnings and can hide the
 * header icon and label or the spacer view.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.tunwalai.android.adapter.ContentWarningListAdapter
import com.melnevex.tunwalai.android.databinding.EditStoryContentWarningItemviewBinding
import com.melnevex.tunwalai.android.kotlin.gone

class StoryContentWarningViewHolder(private val binding: EditStoryContentWarningItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val flexboxLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
    private val contentWarningListAdapter: ContentWarningListAdapter = ContentWarningListAdapter()

    init {
        // Recycling is turned off, so this holder is never reused for another position and keeps
        // its own nested list and adapter.
        setIsRecyclable(false)
        binding.recyclerViewContentWarning.layoutManager = flexboxLayoutManager
    }

    fun bind(contentWarningList: List<String>) {
        contentWarningListAdapter.setContentWarningList(contentWarningList)
        // The adapter is attached again on each bind, after its list has been replaced.
        binding.recyclerViewContentWarning.adapter = contentWarningListAdapter
    }

    fun hideHeader() {
        binding.iconContentWarning.visibility = View.GONE
        binding.labelContentWarning.visibility = View.GONE
    }

    fun hideSpace() {
        binding.vSpace.gone()
    }
}
