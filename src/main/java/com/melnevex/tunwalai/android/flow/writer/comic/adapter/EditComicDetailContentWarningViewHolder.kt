/*
 * Shows a list of content-warning strings in a nested RecyclerView whose Flexbox manager lays
 * items out in rows and wraps them onto new rows. The holder owns one adapter and replaces its
 * list on each bind.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.tunwalai.android.adapter.ContentWarningListAdapter
import com.melnevex.tunwalai.android.databinding.EditStoryContentWarningItemviewBinding

class EditComicDetailContentWarningViewHolder(val binding: EditStoryContentWarningItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val flexboxLayoutManager = FlexboxLayoutManager(
        itemView.context,
        FlexDirection.ROW,
        FlexWrap.WRAP
    )
    private val contentWarningListAdapter: ContentWarningListAdapter

    init {
        // Marking the holder non-recyclable keeps RecyclerView from putting it, with its nested
        // list, into the recycled pool.
        setIsRecyclable(false)
        contentWarningListAdapter = ContentWarningListAdapter()
        binding.recyclerViewContentWarning.layoutManager = flexboxLayoutManager
    }

    fun bind(contentWarningList: List<String>) {
        contentWarningListAdapter.setContentWarningList(contentWarningList)
        // The adapter is attached after its list is replaced, so the nested list lays out the new
        // warnings.
        binding.recyclerViewContentWarning.adapter = contentWarningListAdapter

    }

}
