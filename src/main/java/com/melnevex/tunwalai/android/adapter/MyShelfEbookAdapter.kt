package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.databinding.VhMyShelfEbookGridBinding
import com.melnevex.tunwalai.android.databinding.VhMyShelfEbookListBinding
import com.melnevex.tunwalai.android.view_holder.MyShelfEbookGridViewHolder
import com.melnevex.tunwalai.android.view_holder.MyShelfEbookListViewHolder

/**
 * The purchased ebooks of "My shelf". Rows are grid or list holders depending on the layout
 * manager (see LibraryV2UIAdapter.getItemViewType). Each row shows whether the book is on the
 * device, is downloading, or has a newer version; in edit mode rows are ticked for deletion and
 * the shared counter holds how many are ticked.
 */
class MyShelfEbookAdapter : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    /**
     * What a tap on a row does, worked out by the holder from the files on disk.
     */
    enum class Mode {
        IDLE,
        OPEN,
        DOWNLOAD,
        DOWNLOADING,
        HAS_NEW_VERSION,
        SELECT
    }

    sealed class DownloadStatus {
        object Downloading : DownloadStatus()
        object Complete : DownloadStatus()
    }

    /**
     * A download in flight for one book; progress runs from 0 to 100.
     */
    class Download(var status: DownloadStatus, var progress: Int)

    /**
     * One book of the shelf, built by the shelf fragment from the library response.
     */
    class Data {
        var fileName: String? = null
        var id: Int = 0
        var storyId: String? = null
        var title: String? = null
        var coverImageUrl: String? = null
        var tag: String? = null
        var authorName: String? = null
        var authorId: String? = null
        var updateDate: String? = null
        var purchaseDate: String? = null
        var lastReadDate: String? = null
        var readProgress: Int = 0
        var canOpenLibrary: Boolean = true
        var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
        var displayContentType: DisplayContentType? = DisplayContentType.Ebook
        var isImageAiGenerated: Boolean = false
        var isChecked: Boolean = false
        var download: Download? = null

        /**
         * Whether an unzipped copy is on the device. The holders set it while binding and the
         * fragment sorts on it; both names read the same value.
         */
        var haveCacheFile: Boolean = false

        var isHaveCacheFile: Boolean
            get() = haveCacheFile
            @JvmName("setIsHaveCacheFile")
            set(value) {
                haveCacheFile = value
            }
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, mode: Mode, filePath: String, downloadPath: String, data: Data)
    }

    /**
     * Handed to the holders with the click listener; the holders take no long-click action.
     */
    interface OnLongClickItemListener

    interface ActionSheetListener {
        fun open(info: Data)

        fun download(position: Int, info: Data)

        fun update(postiion: Int, info: Data)

        fun review(position: Int, info: Data)

        fun delete(position: Int, info: Data)

        fun onSelectItem(count: Int)

        fun removeFromFavorite(position: Int, data: Data)
    }

    val counter = LibraryV2UIAdapter.CounterSelection()

    private val items = ArrayList<Data>()
    private var isSelectMode = false
    private var mClickListener: OnItemClickListener? = null
    private var mLongClickItemListener: OnLongClickItemListener? = null
    private var actionSheetListener: ActionSheetListener? = null

    /**
     * In a grid, the empty-state row (view type -1) takes the whole width; every book takes one
     * column.
     */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val grid = layoutManager as? GridLayoutManager ?: return 1
            return if (getItemViewType(position) == -1) grid.spanCount else 1
        }
    }

    /**
     * The map's iteration order is the display order.
     */
    fun submitList(list: LinkedHashMap<Int, Data>) {
        items.clear()
        items.addAll(list.values)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mClickListener = listener
    }

    fun setOnLongClickItemListener(listener: OnLongClickItemListener?) {
        mLongClickItemListener = listener
    }

    fun setActionSheetListener(l: ActionSheetListener?) {
        actionSheetListener = l
    }

    fun setIsEditMode(isEnable: Boolean) {
        isSelectMode = isEnable
        notifyDataSetChanged()
    }

    /**
     * Acts as a toggle: when every book is already ticked, all are unticked; otherwise all are
     * ticked.
     */
    fun selectAll() {
        val selectAll = counter.counterSelection != items.size
        items.forEach { it.isChecked = selectAll }
        counter.counterSelection = if (selectAll) items.size else 0
        notifyDataSetChanged()
    }

    override fun clearSelected() {
        items.forEach { it.isChecked = false }
        counter.counterSelection = 0
        notifyDataSetChanged()
    }

    /**
     * Ticks or unticks the book with this id and keeps the counter in step. The caller redraws the
     * row.
     */
    fun setSelectEBookData(ebookId: Int) {
        val data = items.firstOrNull { it.id == ebookId } ?: return
        data.isChecked = !data.isChecked
        if (data.isChecked) counter.counterSelection++ else counter.counterSelection--
    }

    /**
     * Records the download progress of a book and redraws only its progress. 100 or more marks the
     * download complete; the next full bind then reads the state from disk.
     */
    fun updateProgress(ebookId: Int, progress: Int) {
        val position = items.indexOfFirst { it.id == ebookId }
        if (position < 0) return
        val data = items[position]
        val status = if (progress >= 100) DownloadStatus.Complete else DownloadStatus.Downloading
        data.download?.let {
            it.status = status
            it.progress = progress
        } ?: run { data.download = Download(status, progress) }
        UpdateProgressCoroutine(this, position, progress)()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> MyShelfEbookGridViewHolder(VhMyShelfEbookGridBinding.inflate(inflater, parent, false), counter)
            1 -> MyShelfEbookListViewHolder(VhMyShelfEbookListBinding.inflate(inflater, parent, false), counter)
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        when (holder) {
            is MyShelfEbookGridViewHolder -> {
                holder.setActionSheetListener(actionSheetListener)
                holder.bind(holder.itemView.context, data, isSelectMode, mClickListener, mLongClickItemListener)
            }
            is MyShelfEbookListViewHolder -> {
                holder.actionSheetListener = actionSheetListener
                holder.bind(holder.itemView.context, data, isSelectMode, mClickListener, mLongClickItemListener)
            }
        }
    }

    /**
     * A progress payload (from updateProgress) only moves the row's progress bar.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val progress = payloads.lastOrNull() as? Int
        if (progress == null) {
            onBindViewHolder(holder, position)
            return
        }
        when (holder) {
            is MyShelfEbookGridViewHolder -> holder.updateProgress(progress)
            is MyShelfEbookListViewHolder -> holder.updateProgress(progress)
        }
    }
}
