package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterInfo
import com.melnevex.tunwalai.android.databinding.ChapterEbookSelectItemviewBinding
import com.melnevex.tunwalai.android.view_holder.SelectItemEBookViewHolder

/**
 * The chapters of a story that can be imported into an ebook. A tap toggles a chapter in
 * listChapterId (chapters that are invalid or chat cannot be tapped); every change reports the
 * number selected.
 */
class SelectChapterEBookAdapter : RecyclerView.Adapter<SelectItemEBookViewHolder>() {

    /** Called by a row when it is tapped. */
    interface OnSelectChapterEBook {
        fun onSelectItem(info: ChapterInfo?, position: Int)
    }

    interface ISelectChapterListener {
        fun onSelectChapterListener(totalSelectChapter: Long)
    }

    private val chapters = mutableListOf<ChapterInfo>()

    /** Ids of the selected chapters, in the order they were selected. */
    val listChapterId: MutableList<Long> = mutableListOf()

    private var listener: ISelectChapterListener? = null

    private val rowListener = object : OnSelectChapterEBook {
        override fun onSelectItem(info: ChapterInfo?, position: Int) {
            val id = info?.id ?: return
            if (!listChapterId.remove(id)) listChapterId.add(id)
            notifyItemChanged(position)
            notifySelection()
        }
    }

    fun setListenerChapter(listener: ISelectChapterListener?) {
        this.listener = listener
    }

    /** Replaces the chapters; selections of chapters no longer listed are dropped. */
    fun setChapterListInfo(chapters: List<ChapterInfo>) {
        this.chapters.clear()
        this.chapters.addAll(chapters)
        listChapterId.retainAll(chapters.map { it.id }.toSet())
        notifyDataSetChanged()
        notifySelection()
    }

    /** Selects every chapter that can be imported: valid and not chat. */
    fun selectAllChapter() {
        listChapterId.clear()
        chapters.filter { it.isValid == true && it.isChat != true }.forEach { listChapterId.add(it.id) }
        notifyDataSetChanged()
        notifySelection()
    }

    fun clearAllSelectedChapter() {
        listChapterId.clear()
        notifyDataSetChanged()
        notifySelection()
    }

    private fun notifySelection() {
        listener?.onSelectChapterListener(listChapterId.size.toLong())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemEBookViewHolder =
        SelectItemEBookViewHolder(
            ChapterEbookSelectItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: SelectItemEBookViewHolder, position: Int) {
        holder.bindInfo(chapters[position], listChapterId, rowListener, position)
    }

    override fun getItemCount(): Int = chapters.size
}
