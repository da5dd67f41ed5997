/*
 * Shows ebook categories in a RecyclerView. Rows are content rows, or a single empty-state row
 * when a full reload returns no categories. Items are EBookCategoryItemEntity values built by
 * EBookCategoryMapper, and each item's Type ordinal is its view type. onCreateViewHolder turns
 * that ordinal back into a holder. setData replaces the whole list, while addData appends to it,
 * and each reports the changed range. source is passed to every content row when it is bound.
 */
package com.melnevex.tunwalai.android.adapter.ebookcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookCategoryEmptyItemViewHolder
import com.melnevex.tunwalai.android.view_holder.EbookCategoryItemViewHolder

class EBookCategoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<EBookCategoryItemEntity>()
    var source: AmplitudeTrackingController.EventSource? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType as a Type ordinal, so indexing values() gives back
        // the same Type.
        return when (EBookCategoryItemEntity.Type.values()[viewType]) {
            EBookCategoryItemEntity.Type.CONTENT -> {
                val view = VhEbookCategoryItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                EbookCategoryItemViewHolder(view)
            }
            EBookCategoryItemEntity.Type.EMPTY -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.vh_ebook_category_empty_item, parent, false)
                EbookCategoryEmptyItemViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty rows need no binding. The cast holds because only CONTENT items get an
        // EbookCategoryItemViewHolder.
        when (holder) {
            is EbookCategoryItemViewHolder -> holder.bind((items[position] as EBookCategoryItemEntity.Content).item, source)
        }
    }

    fun setData(items: List<EbookCategoryInfo>) {
        // The count is read before clearing, because itemCount is zero after clear().
        val removedCount = itemCount
        this.items.clear()
        notifyItemRangeRemoved(0, removedCount)
        // appendEmptyContent is true here, so an empty list gives one EMPTY row instead of
        // nothing.
        this.items.addAll(EBookCategoryMapper.map(items, true))
        notifyItemRangeInserted(0, itemCount)
    }

    fun addData(items: List<EbookCategoryInfo>) {
        this.items.addAll(EBookCategoryMapper.map(items))
        // The start index is the new size minus the added count. With 5 rows and 3 added, it
        // inserts 3 rows at index 5. This works because map without the flag gives exactly one
        // entity per category.
        notifyItemRangeInserted(itemCount - items.size, items.size)
    }
}
