/*
 * Shows one blog row: bind writes the subject and a formatted update time into the binding and
 * sends clicks on the row to the listener with that row's item.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.VhSeeAllBlogBinding
import com.melnevex.tunwalai.android.kotlin.getTime

class BlogsListViewHolder(private val binding: VhSeeAllBlogBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: BlogsListModel?, listener: OnClickListener?) {
        // A null item leaves the views as they were.
        data ?: return
        binding.textViewVhBlogSeeAllName.text = data.subject ?: ""
        binding.textViewVhBlogSeeAllPublishedDate.text =
            Util.getTimeCoolFormat(itemView.context, data.updatedAt.getTime())
        // The click handler is replaced on every bind, so a recycled view reports the item it
        // currently shows.
        binding.root.setOnClickListener {
            listener?.onItemClick(data)
        }
    }

    interface OnClickListener {
        fun onItemClick(data: BlogsListModel)
    }
}
