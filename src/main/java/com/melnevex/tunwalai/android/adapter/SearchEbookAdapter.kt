/*
 * Binds ebook search results to RecyclerView rows, one SearchEbookViewHolder per item. Both the
 * count and each bind read the public mutable items list directly. A caller that replaces or edits
 * the list must notify the adapter before the rows will change.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookListSearchItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.SearchEbookViewHolder

class SearchEbookAdapter(
    var items: MutableList<EbookCategoryInfo>,
) : RecyclerView.Adapter<SearchEbookViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchEbookViewHolder {
        return SearchEbookViewHolder(
            VhEbookListSearchItemBinding.inflate(
                parent.context.getInflater(),
                parent,
                false,
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchEbookViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
