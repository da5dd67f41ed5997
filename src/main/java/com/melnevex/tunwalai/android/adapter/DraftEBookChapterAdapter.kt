/*
 * Lists draft e-book chapters, handing each MetaEbookChapterInfo and the current listener to
 * DraftEbookChapterViewHolder at bind time. setInfo only stores the list and does not notify, so
 * the caller must refresh the adapter afterwards. setListenerChapter must run before rows bind, or
 * those rows keep a null listener until rebound.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.CreateEbookChapterItemviewBinding
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.DraftEbookChapterViewHolder

class DraftEBookChapterAdapter(private val storyId: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setListenerChapter is called.
     */
    private var mListener: OnSelectChapterDraftEBook? = null
    var listInfo: List<MetaEbookChapterInfo>? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            CreateEbookChapterItemviewBinding.inflate(parent.context.getInflater(), parent, false)
        return DraftEbookChapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A list that was never set gives zero rows.
        return listInfo?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as DraftEbookChapterViewHolder).bind(listInfo?.get(position), mListener)
    }

    fun setListenerChapter(listener: OnSelectChapterDraftEBook) {
        mListener = listener

    }

    fun setInfo(listInfo: List<MetaEbookChapterInfo>) {
        // Stores a copy, so later changes to the caller's list don't alter the rows; no redraw is
        // triggered here.
        this.listInfo = listInfo.toMutableList()
    }

    /**
     * Passed to each row's view holder when the row is bound.
     */
    interface OnSelectChapterDraftEBook {
        fun onSelectItem(info: MetaEbookChapterInfo?)
        fun onUploadToServer(info: MetaEbookChapterInfo)
        fun onDeleteDraft(info: MetaEbookChapterInfo)
    }
}
