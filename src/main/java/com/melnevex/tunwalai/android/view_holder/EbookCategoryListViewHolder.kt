/*
 * Binds one category row by loading its image with a placeholder and showing its name. A click
 * reports the holder's position rather than the item, so the listener must find the item in its
 * own list.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryListBinding
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryListAdapter

@StabilityInferred(parameters = 0)
class EbookCategoryListViewHolder(
    val binding: VhEbookCategoryListBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CategoryInfo, listener: CategoryListAdapter.OnItemClickListener?) {
        Glide.with(itemView.context).load(item.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_article_placeholder))
            .into(binding.imageViewCategory)
        binding.textViewCategory.text = item.name
        itemView.setOnClickListener {
            // adapterPosition is read at click time, so it reflects later moves. It can be
            // RecyclerView.NO_POSITION once the holder no longer has a position.
            listener?.onClick(adapterPosition)
        }
    }
}
