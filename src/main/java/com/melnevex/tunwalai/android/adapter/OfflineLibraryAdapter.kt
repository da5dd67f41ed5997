/*
 * Shows offline library entries in a RecyclerView, inflating a grid or list row holder by view
 * type and binding each one to a MetaLibraryOfflineInfo from items. Selection state lives in two
 * places: each item's isChecked flag and the shared selectCount counter. The adapter passes the
 * counter to every holder, along with the edit-mode flag and actionSheetListener, so holders can
 * update it. setList replaces the contents, while selectAll, clearSelected and setIsEditMode
 * change state and then redraw every row.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryItemBinding
import com.melnevex.tunwalai.android.view_holder.OfflineGridItemViewHolder
import com.melnevex.tunwalai.android.view_holder.OfflineListItemViewHolder

@StabilityInferred(parameters = 0)
class OfflineLibraryAdapter(
    private val isShowIcon: Boolean = true,
    private val onItemClickListener: (MetaLibraryOfflineInfo) -> Unit,
    private val isNovel: Boolean = true
): LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks handed to the view holders for delete, selection-count changes and adding to
     * favourites. Set it with setActionSheetListener before rows bind, because each holder
     * receives the value current at bind time.
     */
    interface ActionSheetListener {
        fun onCallDelete(position: Int, data: MetaLibraryOfflineInfo)
        fun onSelectItem(count: Int)
        fun addToFav(position: Int, data: MetaLibraryOfflineInfo)
    }

    companion object {}

    private val mAllEnabled = true
    private var isEditMode = false
    val items = mutableListOf<MetaLibraryOfflineInfo>()
    private var mShowFreeIcon = true
    /**
     * Shared by reference with every bound holder, so a count changed inside a holder is seen here
     * by selectAll and clearSelected.
     */
    val selectCount = CounterSelection()
    private var actionSheetListener: ActionSheetListener? = null

    fun setActionSheetListener(l: ActionSheetListener) {
        actionSheetListener = l
    }

    /**
     * Toggles the selection: when the count equals the item count, every item is unchecked and the
     * count reset, otherwise every item is checked. With 3 items and 2 selected, one call checks
     * all 3 and sets the count to 3, and a second call clears them. An empty list takes the
     * clearing branch, since 0 equals 0.
     */
    fun selectAll() {
        if (selectCount.counterSelection == items.size) {
            for (item in items) {
                item.isChecked = false
            }
            selectCount.counterSelection = 0
        } else {
            for (item in items) {
                item.isChecked = true
            }
            selectCount.counterSelection = items.size
        }
        notifyDataSetChanged()
    }

    fun setIsEditMode(isEdit: Boolean) {
        isEditMode = isEdit
        notifyDataSetChanged()
    }

    fun setList(list: List<MetaLibraryOfflineInfo>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // view type 0 uses the grid layout, anything else the list layout
        if (viewType == 0) {
            val binding = VhOfflineStoryGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OfflineGridItemViewHolder(binding)
        } else {
            val binding = VhOfflineStoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OfflineListItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is OfflineListItemViewHolder) {
            holder.bind(
                isNovel,
                item,
                isShowIcon,
                isEditMode,
                selectCount,
                actionSheetListener
            ) {
                // position is captured when the row was bound, so it is checked against the
                // current size before a redraw is requested.
                if (position < items.size)
                    notifyItemChanged(position)
                onItemClickListener(item)
            }
        }
        if (holder is OfflineGridItemViewHolder) {
            holder.bind(
                isNovel,
                item,
                isShowIcon,
                isEditMode,
                selectCount,
                actionSheetListener
            ) {
                if (position < items.size)
                    notifyItemChanged(position)
                onItemClickListener(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Rows are enabled according to isAllItemsEnabled, which here returns the fixed
        // mAllEnabled value.
        holder.itemView.isEnabled = isAllItemsEnabled()
    }

    override fun isAllItemsEnabled(): Boolean {
        return mAllEnabled
    }

    class CounterSelection {
        var counterSelection = 0
    }

    override fun clearSelected() {
        for (item in items) {
            item.isChecked = false
        }
        selectCount.counterSelection = 0
        notifyDataSetChanged()
    }
}
