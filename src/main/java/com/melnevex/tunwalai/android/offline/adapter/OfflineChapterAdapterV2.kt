/*
 * Shows a header row followed by one row per chapter; adapter position 0 is always the header, so
 * each chapter row sits one position after its index in listChapter. The list, read info, edit
 * mode and purchase-loaded setters each redraw every row at once, so all holders rebind with the
 * latest values. The story id and listener setters redraw nothing.
 */
package com.melnevex.tunwalai.android.offline.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterListV2Binding
import com.melnevex.tunwalai.android.databinding.VhOfflineDetailStoryChapterHeaderBinding
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener
import com.melnevex.tunwalai.android.offline.ui.ChapterSupportOfflineListV2ViewHolder
import com.melnevex.tunwalai.android.offline.ui.OfflineStoryDetailChapterHeaderViewHolder

/**
 * The chapter list of the offline story detail: a header with the number of chapters and the sort
 * tabs, then one row per chapter shown, numbered by its place in the whole story.
 */
open class OfflineChapterAdapterV2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var storyId: String = ""
    private var listChapter: List<ChapterModel> = emptyList()
    /**
     * Keyed by chapter id; its size is the count the header shows and its values number the rows,
     * so it may cover more chapters than listChapter holds.
     */
    private var chapterPositionMap: Map<String, Int> = emptyMap()
    private var listReadInfo: ListReadedInfo? = null
    private var isEnableEditMode = false
    private var isChapterPurchaseLoaded = false
    private var listener: OnOfflineChapterAdapterListener? = null

    /**
     * Triggers no rebind, so rows already bound keep the old story id until they are bound again.
     */
    fun setStoryId(storyId: String) {
        this.storyId = storyId
    }

    /**
     * The chapters to show, and the number of every chapter of the story by its id.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setListChapter(listChapter: List<ChapterModel>, chapterPositionMap: Map<String, Int>) {
        this.listChapter = listChapter
        this.chapterPositionMap = chapterPositionMap
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setListRead(listReadInfo: ListReadedInfo?) {
        this.listReadInfo = listReadInfo
        notifyDataSetChanged()
    }

    /** In edit mode the downloaded chapters show the delete mark. */
    @SuppressLint("NotifyDataSetChanged")
    fun enableEditMode(isEnable: Boolean) {
        isEnableEditMode = isEnable
        notifyDataSetChanged()
    }

    /** Until the purchases are loaded the rows show their loading mark instead of a price. */
    @SuppressLint("NotifyDataSetChanged")
    fun setIsChapterPurchaseLoaded(isLoaded: Boolean) {
        isChapterPurchaseLoaded = isLoaded
        notifyDataSetChanged()
    }

    /**
     * This triggers no rebind either, so rows on screen keep the listener they were bound with.
     */
    fun setOnStoryDetailAdapterListener(listener: OnOfflineChapterAdapterListener) {
        this.listener = listener
    }

    /**
     * One extra item for the header, so an empty chapter list still shows the header alone.
     */
    override fun getItemCount(): Int = listChapter.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_CHAPTER

    /**
     * Any view type other than the header builds a chapter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HEADER) {
            OfflineStoryDetailChapterHeaderViewHolder(
                VhOfflineDetailStoryChapterHeaderBinding.inflate(inflater, parent, false)
            )
        } else {
            ChapterSupportOfflineListV2ViewHolder(
                VhDetailStoryChapterListV2Binding.inflate(inflater, parent, false)
            )
        }
    }

    /**
     * Holders are matched by class, not by view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OfflineStoryDetailChapterHeaderViewHolder -> holder.bind(chapterPositionMap.size, listener)
            is ChapterSupportOfflineListV2ViewHolder -> {
                // Shifted by one because the header takes position 0.
                val chapter = listChapter[position - 1]
                // The last argument is the chapter number: the map's value for the chapter id, or
                // the adapter position when the id is null or absent. For example, the row at
                // position 3 with no entry shows 3, its 1-based place in listChapter.
                holder.bind(
                    listener,
                    isChapterPurchaseLoaded,
                    storyId,
                    listReadInfo,
                    chapter,
                    true,
                    isEnableEditMode,
                    chapter.id?.let { chapterPositionMap[it] } ?: position
                )
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CHAPTER = 1
    }
}
