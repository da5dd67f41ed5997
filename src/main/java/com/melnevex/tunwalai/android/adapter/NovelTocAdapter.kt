/*
 * Lists chapters for a table of contents: setData replaces the chapter list and the current
 * position together and redraws every row. Each bound row gets its chapter, that position and the
 * click listener, which NovelTocItemViewHolder uses when binding.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.databinding.VhNovelTocItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.NovelTocItemViewHolder

class NovelTocAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mCurrentPosition: Int = 0
    private var mListener: OnItemClickListener<String>? = null
    /**
     * Nullable but starts empty; getItemCount treats null as zero rows.
     */
    private var mListChapterModel: List<ChapterModel>? = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhNovelTocItemBinding.inflate(parent.context.inflater, parent, false)
        return NovelTocItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mListChapterModel?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as NovelTocItemViewHolder
        // Indexes by the holder's adapterPosition instead of the position argument; bindData is
        // null only when the list is null, and then the row is left unbound.
        val bindData: ChapterModel? = mListChapterModel?.get(itemHolder.adapterPosition)
        if (bindData != null) {
            itemHolder.bind(bindData, mCurrentPosition, mListener)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<String>) {
        mListener = listener
    }

    /**
     * The position is stored alongside the list, so both must be passed together; each call
     * replaces both and rebinds all rows.
     */
    fun setData(listChapterModel: List<ChapterModel>, position: Int) {
        mListChapterModel = listChapterModel
        mCurrentPosition = position
        notifyDataSetChanged()
    }
}
