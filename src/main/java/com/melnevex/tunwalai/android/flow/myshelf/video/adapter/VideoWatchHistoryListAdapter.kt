/*
 * Shows video watch-history entries as grid or list rows, with room for one trailing loading row.
 * Selection is stored in two places: each item's isChecked flag and one shared CounterSelection
 * count. The adapter passes the same counter to every view holder, so tick clicks in the holders
 * and selectAll or clearSelected here all change one number. Every list or mode change redraws the
 * whole list with notifyDataSetChanged.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.api.NetworkStateViewHolder
import com.melnevex.tunwalai.android.api.data.NetworkState
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryGridBinding
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryListBinding
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.flow.myshelf.video.adapter.viewholder.VideoHistoryListItemViewHolder
import com.melnevex.tunwalai.android.flow.myshelf.video.adapter.viewholder.VideoWatchGridItemViewHolder

/**
 * typeNovel is passed unchanged to every item holder's bind.
 */
class VideoWatchHistoryListAdapter constructor(
        private var typeNovel: Boolean = true
) : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {
    /**
     * Copy of the entries shown. The item objects themselves are shared with the caller, so the
     * holders' isChecked changes are seen outside.
     */
    private val items = mutableListOf<LibraryVideoModel>()

    private var hasLoading = false
    private var isItemLoading = false
    private var onItemClickCallback: ((LibraryVideoModel) -> Unit)? = null

    private var sortSelect: SortLibrary? = null
    private var actionSheetListener: ActionSheetListener? = null
    private var isEditMode: Boolean = false

    private var isSelectedMode: Boolean = false

    /**
     * One instance is shared by all holders, which change its count by reference. The private
     * setter stops the instance from being replaced, which would split the count.
     */
    var counter: CounterSelection = CounterSelection()
        private set

    init {
        // getItemId returns the position, so an id names a slot in the list, not a particular
        // video.
        setHasStableIds(true)
    }

    fun setActionSheetListener(l: ActionSheetListener) {
        actionSheetListener = l
    }

    override fun getItemCount(): Int {
        // When hasLoading is true, the count includes one extra row after the last item.
        return items.size + (if (hasLoading) 1 else 0)
    }

    fun getRealItemCount(): Int {
        return items.size
    }

    fun setIsEditMode(isEnable: Boolean) {
        isEditMode = isEnable
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0: grid item, 1: list item, anything else: loading row
        return when (viewType) {
            0 -> {
                val binding =
                        ItemNovelReadHistoryGridBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                        )
                VideoWatchGridItemViewHolder(binding)
            }

            1 -> {
                val binding =
                        ItemNovelReadHistoryListBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                        )
                VideoHistoryListItemViewHolder(binding)
            }

            else -> NetworkStateViewHolder.create(parent)
        }
    }

    /**
     * Toggles all selections. If the counter equals the item count, every item is unchecked and
     * the count drops to 0; otherwise every item is checked. For example, with 5 items and a count
     * of 3, all become checked and the count becomes 5. This relies on the counter matching the
     * isChecked flags.
     */
    fun selectAll() {
        if (counter.counterSelection == items.size) {
            items.forEach { it.isChecked = false }
            counter.counterSelection = 0
        } else {
            items.forEach { it.isChecked = true }
            counter.counterSelection = items.size
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is NetworkStateViewHolder -> {
                // Only the first bind of a loading row sets LOADING. While isItemLoading stays
                // true, later binds leave the holder as it is.
                if (!isItemLoading) {
                    val networkState = NetworkState.LOADING
                    holder.bind(networkState)
                    isItemLoading = true
                }
            }
            // Grid and list holders get the same arguments. The third argument is always false,
            // and isEditMode is passed as the holder's selectedMode, which controls the tick
            // icons.
            holder is VideoWatchGridItemViewHolder -> {
                holder.bind(typeNovel,
                        items[position],
                        false,
                        sortSelect,
                        isEditMode,
                        onItemClickCallback,
                        counter,
                        actionSheetListener
                )
            }
            holder is VideoHistoryListItemViewHolder -> {
                holder.bind(typeNovel,
                        items[position],
                        false,
                        sortSelect,
                        isEditMode,
                        onItemClickCallback,
                        counter,
                        actionSheetListener
                )
            }
        }
    }

    /**
     * Replaces the contents and the sort mode, which decides the date line each row shows. The
     * selection counter is not reset here.
     */
    fun setList(list: MutableList<LibraryVideoModel>, sortedList: SortLibrary?) {
        this.items.clear()
        this.items.addAll(list)
        sortSelect = sortedList
        notifyDataSetChanged()
    }

    /**
     * Removes the first equal item and leaves the counter unchanged. Passing false lets the caller
     * do several removals and then refresh once.
     */
    fun remove(info: LibraryVideoModel, isRefreshUI: Boolean = true) {
        this.items.remove(info)
        if (isRefreshUI) {
            notifyDataSetChanged()
        }
    }

    /**
     * Drops every item whose videoId is in deleteList. Each contains check scans the whole list,
     * so the cost grows with the product of both sizes.
     */
    fun removeBookmarks(deleteList: MutableList<Int>) {
        this.items.removeAll {
            deleteList.contains(it.videoId)
        }
        notifyDataSetChanged()
    }

    fun setSelectedMode(selectedMode: Boolean) {
        isSelectedMode = selectedMode
        notifyDataSetChanged()
    }

    fun setItemClickCallback(itemClickCallback: ((LibraryVideoModel) -> Unit)) {
        onItemClickCallback = itemClickCallback
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Unchecks every item and resets the shared count to 0 in one step, so the flags and the
     * counter match again.
     */
    override fun clearSelected() {
        items.forEach { it.isChecked = false }
        counter.counterSelection = 0
        notifyDataSetChanged()
    }


    /**
     * A mutable holder instead of a plain Int, so a count changed inside a view holder is seen by
     * the adapter and by every other holder.
     */
    class CounterSelection {
        var counterSelection: Int = 0
    }

    /**
     * onSelectItem gets the count after a tick change. The position given to the other two methods
     * is the one the action sheet callback reports.
     */
    interface ActionSheetListener {
        fun onCallDelete(position: Int, item: LibraryVideoModel)
        fun onToVideo(position: Int, item: LibraryVideoModel)
        fun onSelectItem(size: Int)
    }
}
