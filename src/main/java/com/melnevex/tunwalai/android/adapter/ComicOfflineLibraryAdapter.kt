/*
 * Backs a RecyclerView of offline library entries. It builds a grid row for view type 0 and a list
 * row for any other view type. setList replaces the entries wholesale. Selection is kept in two
 * places: each entry's isChecked flag, and one shared CounterSelection object that is passed to
 * every holder. Holders update that counter, and callers can read it through getSelectCount.
 * Edit-mode and bulk-selection changes rebind every row. A row click refreshes that row and then
 * passes the entry to the constructor callback.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryItemBinding
import com.melnevex.tunwalai.android.view_holder.ComicOfflineGridItemViewHolder
import com.melnevex.tunwalai.android.view_holder.ComicOfflineListItemViewHolder

class ComicOfflineLibraryAdapter constructor(
    private val isShowIcon: Boolean = true,
    private val onItemClickListener: (MetaLibraryComicOfflineInfo) -> Unit,
    private val isNovel: Boolean = true
) : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    private var actionSheetListener: ActionSheetListener? = null
    private val items: MutableList<MetaLibraryComicOfflineInfo> = arrayListOf()
    /**
     * One mutable instance is shared by reference with every bound holder, so a count changed
     * inside a holder is the same value that selectAll and clearSelected compare and reset.
     */
    private var selectCount = CounterSelection()

    private val mAllEnabled: Boolean = true
    private var mShowFreeIcon = true
    private var isEditMode: Boolean = false

    /**
     * Returns the backing list itself, not a copy, so a caller that mutates it must also notify
     * the adapter.
     */
    fun getItems(): MutableList<MetaLibraryComicOfflineInfo> {
        return items
    }

    fun getSelectCount(): CounterSelection {
        return selectCount
    }

    override fun isAllItemsEnabled(): Boolean {
        return mAllEnabled
    }

    fun selectAll() {
        // This toggles the selection. With 5 of 5 counted, every entry is unchecked and the count
        // becomes 0. With 3 of 5, every entry is checked and the count becomes 5. An empty list
        // with a count of 0 takes the uncheck branch.
        if (selectCount.counterSelection == items.size) {
            items.forEach { item -> item.isChecked = false }
            selectCount.counterSelection = 0
        } else {
            items.forEach { item -> item.isChecked = true }
            selectCount.counterSelection = items.size
        }
        notifyDataSetChanged()
    }

    fun setIsEditMode(isEdit: Boolean) {
        isEditMode = isEdit
        notifyDataSetChanged()
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the argument list don't
     * appear until setList is called again.
     */
    fun setList(list: List<MetaLibraryComicOfflineInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = VhOfflineStoryGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return ComicOfflineGridItemViewHolder(binding)
        } else {
            val binding = VhOfflineStoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return ComicOfflineListItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click lambdas capture this position. They re-check it against the current size
        // before notifying, because setList may have shrunk the list since the row was bound.
        val item = items[position]
        if (holder is ComicOfflineListItemViewHolder) {
            holder.bind(isNovel, item, isShowIcon, isEditMode, selectCount, actionSheetListener) {
                if (position < items.size) {
                    notifyItemChanged(position)
                }
                onItemClickListener(item)
            }
        }
        if (holder is ComicOfflineGridItemViewHolder) {
            holder.bind(isNovel, item, isShowIcon, isEditMode, selectCount, actionSheetListener) {
                if (position < items.size) {
                    notifyItemChanged(position)
                }
                onItemClickListener(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * mAllEnabled is fixed at true, so every row is enabled again each time it is attached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.isEnabled = isAllItemsEnabled()
    }

    fun setActionSheetListener(l: ActionSheetListener) {
        actionSheetListener = l
    }

    /**
     * Unlike selectAll, this always clears the selection, whatever the current count.
     */
    override fun clearSelected() {
        items.forEach { item -> item.isChecked = false }
        selectCount.counterSelection = 0
        notifyDataSetChanged()
    }

    interface ActionSheetListener {
        fun onCallDelete(position: Int, item: MetaLibraryComicOfflineInfo)
        fun onSelectItem(counterSelection: Int)
        fun addToFav(position: Int, item: MetaLibraryComicOfflineInfo)
    }

    companion object {}

    class CounterSelection {
        var counterSelection = 0
    }
}
