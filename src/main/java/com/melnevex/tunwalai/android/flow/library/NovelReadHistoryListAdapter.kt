/*
 * Feeds a RecyclerView with reading-history entries shown as grid or list cells, plus a trailing
 * loading row when hasLoading is set. View type 0 builds grid holders, 1 list holders and any
 * other value a network-state holder. Selection state lives on each LibraryFavModel's isChecked,
 * and the count of checked items sits in a shared CounterSelection that is passed into every
 * holder. selectAll and clearSelected keep that count and the checked flags in step. Changes to
 * the list or to the modes call notifyDataSetChanged so every visible cell is rebound.
 */
package com.melnevex.tunwalai.android.flow.library

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.api.NetworkStateViewHolder
import com.melnevex.tunwalai.android.api.data.NetworkState
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryGridBinding
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryListBinding
import com.melnevex.tunwalai.android.view_holder.NovelHistoryGridItemViewHolder
import com.melnevex.tunwalai.android.view_holder.NovelHistoryListItemViewHolder

/**
 * typeNovel is passed unchanged to every holder bind.
 */
class NovelReadHistoryListAdapter(private var typeNovel: Boolean = true) :
    LibraryV2UIAdapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<LibraryFavModel>()
    private var hasLoading = false

    var onItemClickCallback: ((LibraryFavModel) -> Unit)? = null
    private var isItemLoading = false
    var isEditMode = false
    /**
     * The count is wrapped in an object so holders given this instance can change the same count
     * the adapter reads in selectAll.
     */
    var counter = CounterSelection()
    private var isSelectedMode = false

    class CounterSelection {
        var counterSelection = 0
    }

    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids are simply positions, so an id follows the slot, not the entry; after a removal,
     * the entry that moves into a slot takes over that slot's id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setIsEditMode(isEnable: Boolean) {
        isEditMode = isEnable
        notifyDataSetChanged()
    }

    /**
     * Example: 10 entries with the loading row enabled give 11 rows, the last one at position 10.
     */
    override fun getItemCount() = items.size + if (hasLoading) 1 else 0

    fun getRealItemCount(): Int {
        return items.size
    }

    /**
     * Acts as a toggle: with 5 entries and 3 checked, all 5 become checked and the count becomes
     * 5; calling it again unchecks all 5 and resets the count to 0. With no entries, 0 equals 0,
     * so it takes the uncheck branch and changes nothing.
     */
    fun selectAll() {
        if (counter.counterSelection == items.size) {
            items.forEach {
                it.isChecked = false
            }
            counter.counterSelection = 0
        } else {
            items.forEach {
                it.isChecked = true
            }
            counter.counterSelection = items.size
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val dataBinding = ItemNovelReadHistoryGridBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NovelHistoryGridItemViewHolder(dataBinding)
            }
            1 ->{
                val dataBinding = ItemNovelReadHistoryListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NovelHistoryListItemViewHolder(dataBinding)
            }

            else -> NetworkStateViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NetworkStateViewHolder) {
            // The loading state is bound only once; after that the flag stays true, so later binds
            // of this row leave the holder as it is.
            if (!isItemLoading) {
                holder.bind(NetworkState.LOADING)
                isItemLoading = true
            }
        } else {
            if (holder is NovelHistoryGridItemViewHolder)
                // Every cell is bound with isSelected false; in edit mode the holder gets the
                // selection mode and the shared counter.
                holder.bind(
                    typeNovel,
                    items[position],
                    isSelected = false,
                    selectedMode = isEditMode,
                    onItemClickCallback,
                    counter,
                    actionSheetListener
                )
            else if(holder is NovelHistoryListItemViewHolder)
                holder.bind(
                    typeNovel,
                    items[position],
                    isSelected = false,
                    selectedMode = isEditMode,
                    onItemClickCallback,
                    counter,
                    actionSheetListener
                )
        }
    }


    fun setList(list: MutableList<LibraryFavModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Removal matches by the model's equality; passing shouldRefresh false lets a caller remove
     * several entries and refresh once.
     */
    fun remove(info: LibraryFavModel, shouldRefresh: Boolean = true) {
        items.remove(info)
        if (shouldRefresh) {
            notifyDataSetChanged()
        }
    }

    fun clear() {
        // The count is read before clearing because itemCount depends on the list and includes the
        // loading row when present.
        val count = itemCount
        items.clear()
        notifyItemRangeRemoved(0, count)
    }


    fun removeBookmarks(deleteList: MutableList<Int>) {
        // Removes every entry whose storyId appears in deleteList.
        items.removeAll { deleteList.contains(it.storyId) }
        notifyDataSetChanged()
    }

    fun setSelectedMode(selectedMode: Boolean) {
        isSelectedMode = selectedMode
        notifyDataSetChanged()
    }

    fun setItemClickCallback(itemClickCallback: (LibraryFavModel) -> Unit) {
        onItemClickCallback = itemClickCallback
    }

    private var actionSheetListener: FavoriteStoryAdapter.ActionSheetListener? = null
    fun setActionSheetListener(l: FavoriteStoryAdapter.ActionSheetListener) {
        actionSheetListener = l
    }


    /**
     * Unchecks every entry and resets the shared count to zero, as the first branch of selectAll
     * does.
     */
    override fun clearSelected() {
        items.forEach {
            it.isChecked = false
        }
        counter.counterSelection = 0
        notifyDataSetChanged()
    }

}
