/*
 * Shows an optional list of last-read ebook bookmarks, one `EbookLastReadViewHolder` row per
 * entry, with no click or tracking wiring here.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.tunwalai.android.databinding.VhEbookContListItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.EbookLastReadViewHolder

@StabilityInferred(parameters = 0)
class EbookLastReadAdapter(
    private val lastRead: List<EbookBookMarkInfo>?
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val binding = VhEbookContListItemBinding.inflate(parent.context.getInflater(), parent, false)
        return EbookLastReadViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so `onBindViewHolder` is never reached in that case.
        return lastRead?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast relies on `onCreateViewHolder` always returning an `EbookLastReadViewHolder`.
        val viewHolder = holder as EbookLastReadViewHolder
        viewHolder.bind(lastRead?.get(position))
    }
}
