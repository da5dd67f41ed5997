package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.databinding.CreateEbookChapterItemviewBinding
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.CreateEBookChapterViewHolder

class EDitEBookChapterAdapter(private val storyId: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnSelectChapterEBook? = null
    /**
     * Null until setInfo is called; getInfo then returns a new empty list, so additions to it are
     * not kept.
     */
    var listInfo: MutableList<ChapterUpdateInfo>? = null
        private set
    /**
     * Titles as they were when setInfo was called, taken before any edits.
     */
    private var listTitleOriginal: List<String>? = null

    private var mDraftMap: Map<String, MetaEbookChapterInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            CreateEbookChapterItemviewBinding.inflate(parent.context.getInflater(), parent, false)
        return CreateEBookChapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listInfo?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val chapterUpdateInfo = listInfo?.get(position)
        // Drafts are keyed by the chapter id as a string
        val meta = mDraftMap?.get(chapterUpdateInfo?.id?.toString())
        (viewHolder as CreateEBookChapterViewHolder).bind(chapterUpdateInfo,meta,listener)
    }

    fun setListenerChapter(listener: OnSelectChapterEBook) {
        this.listener = listener

    }

    fun setInfo(listInfo: List<ChapterUpdateInfo>) {
        // Copies the list so removeChapter never alters the caller's list. It does not notify.
        this.listInfo = listInfo.toMutableList()
        listTitleOriginal = listInfo.map { it.title }
    }

    fun getInfo(): MutableList<ChapterUpdateInfo> {
        return listInfo ?: mutableListOf()
    }

    /**
     * Matches by equals and removes only the first match. Every row is redrawn even when nothing
     * was removed.
     */
    fun removeChapter(info: ChapterUpdateInfo) {
        if (listInfo?.contains(info) == true){
            listInfo?.remove(info)
        }
        notifyDataSetChanged()
    }

    fun setDraftListInfo(draftMap: Map<String, MetaEbookChapterInfo>) {
        // It does not redraw; bound rows keep their old draft state until rebound.
        mDraftMap = draftMap
    }

    companion object {}

    interface OnSelectChapterEBook {
        fun onSelectItem(info: ChapterUpdateInfo?,isDraft : Boolean)
        fun onDelete(info: ChapterUpdateInfo)
        fun onUploadToServer(info: ChapterUpdateInfo)
    }
}
