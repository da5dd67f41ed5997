/*
 * A one-row adapter for the story count. submitData stores the count and notifies position 0, and
 * binding formats that count into the work-count string. The layout resource id serves as the
 * row's view type.
 */
package com.melnevex.tunwalai.android.flow.my_story.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhMyStoryCountItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

/**
 * A single row showing how many stories the list holds. It starts at 0 until submitData.
 */
class MyStoryCountAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The count is kept in the adapter, not the holder, so a rebound or recreated row shows the
     * last submitted count.
     */
    private var mCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhMyStoryCountItemBinding.inflate(parent.context.getInflater(), parent, false)
        return MyStoryCountViewHolder(binding)
    }

    fun submitData(count: Int) {
        this.mCount = count
        // Only the single row is rebound. getItemCount is always 1, so position 0 always exists.
        this.notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is MyStoryCountViewHolder) {
            holder.bind(mCount)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_my_story_count_item
    }

    inner class MyStoryCountViewHolder(
        val binding: VhMyStoryCountItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(count: Int) {
            // The count fills the template's format argument. For example, submitData(5) puts 5
            // into the string, formatted with the default locale.
            binding.textViewCount.text = String.format(
                binding.root.context.getString(R.string.page_mystory_template_work_count),
                count
            )
        }
    }
}
