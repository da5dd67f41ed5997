/*
 * Feeds novel search results into a RecyclerView through SearchNovelViewHolder, which handles
 * drawing and clicks. The count and each bind read items directly, so changing the list needs a
 * matching notify call.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ItemNovelSearchListBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.model.category.CategorySearchModel

class SearchNovelAdapter(
    var items: MutableList<CategorySearchModel>,
) : RecyclerView.Adapter<SearchNovelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchNovelViewHolder {
        return SearchNovelViewHolder(
            ItemNovelSearchListBinding.inflate(
                parent.context.getInflater(),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: SearchNovelViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
