/*
 * Binds one blog entry, chosen by this holder's adapter position, to the row's background image,
 * blog image and click handler.
 */
package com.melnevex.tunwalai.android.view_holder

import com.melnevex.tunwalai.android.adapter.EbookBlogItemAdapter
import com.melnevex.tunwalai.android.databinding.VhEbookBlogItemBinding

class EbookBlogItemViewHolder(val binding: VhEbookBlogItemBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    fun bind(
        blogList: List<EbookBlogItemAdapter.Blog>,
        listener: EbookBlogItemAdapter.OnBlogClickListener?
    ) {
        // blogList must be the list the adapter counts, or this index can fall outside it.
        val blog = blogList[absoluteAdapterPosition]
        binding.imageViewBackground.setImageResource(blog.backgroundResId)
        binding.imageViewBlog.setImageResource(blog.resId)
        itemView.setOnClickListener {
            listener?.onClick(blog)
        }
    }

}
