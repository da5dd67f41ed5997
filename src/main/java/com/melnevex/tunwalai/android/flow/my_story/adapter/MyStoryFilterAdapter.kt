/*
 * Shows one filter button whose label reflects the current EndFilter. submitData stores a new
 * filter and rebinds the single row. Clicks reach the callback with no argument, so the caller
 * must track the filter and push the result back through submitData.
 */
package com.melnevex.tunwalai.android.flow.my_story.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhMyStoryFilterItemBinding
import com.melnevex.tunwalai.android.flow.my_story.EndFilter
import com.melnevex.tunwalai.android.kotlin.getInflater

class MyStoryFilterAdapter(private val onEndFilterClickCallback: () -> Unit) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Starts as EndFilter.All, so the button has a label even before any submitData call.
     */
    private var mEndFilter: EndFilter = EndFilter.All

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhMyStoryFilterItemBinding.inflate(parent.context.getInflater(), parent, false)
        return MyStoryFilterViewHolder(binding)
    }

    fun submitData(endFilter: EndFilter) {
        this.mEndFilter = endFilter
        // Rebinding position 0, the only row, updates the button label to the new filter.
        this.notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder
        if (viewHolder is MyStoryFilterViewHolder){
            viewHolder.bind(mEndFilter, onEndFilterClickCallback)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_my_story_filter_item
    }

    inner class MyStoryFilterViewHolder(val binding: VhMyStoryFilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            endFilter: EndFilter,
            onFilterClickCallback: () -> Unit
        ) {
            // stringRes is passed as a resource id, so the text is looked up from resources rather
            // than shown as a number.
            binding.buttonEndFilter.setText(endFilter.stringRes)
            binding.buttonEndFilter.setOnClickListener { onFilterClickCallback.invoke() }
        }
    }
}
