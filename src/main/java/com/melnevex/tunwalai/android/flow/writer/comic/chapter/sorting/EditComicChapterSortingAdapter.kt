/*
 * Holds the ordered chapter images for a drag-to-reorder grid. Callers can replace the whole list,
 * move one item at a time and read the resulting order back.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.sorting

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.databinding.VhEditComicChapterItemBinding
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterViewHolder
import com.melnevex.tunwalai.android.kotlin.inflater

import java.util.Collections

class EditComicChapterSortingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mData = arrayListOf<EditComicChapterImageModel>()

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EditComicChapterViewHolder(
            VhEditComicChapterItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EditComicChapterViewHolder) {
            holder.bind(mData[position], true)
        }
    }

    fun submitData(data: List<EditComicChapterImageModel>) {
        // The size is captured before clearing so the removal notice covers the old rows; an empty
        // old list gives a zero-length range.
        val oldSize = mData.size
        mData.clear()
        notifyItemRangeRemoved(0, oldSize)
        mData.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    /**
     * Moves one item by adjacent swaps and shifts everything in between. Moving from 1 to 3 swaps
     * (1,2) and then (2,3), so the item lands at 3 and the former items at 2 and 3 each step back
     * one.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mData, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mData, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Returns the live backing list, not a copy, so later moves show through to any caller holding
     * it.
     */
    fun currentList(): List<EditComicChapterImageModel> = mData
}
