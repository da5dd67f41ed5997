/*
 * Backs a RecyclerView of favourited library entries, drawing each as a grid or list row and
 * counting the checked items for multi-select edit actions. setList replaces the backing list.
 * remove, selectAll and clearSelected flip each model's isChecked flag and keep the shared
 * CounterSelection count in step with it. Every bind hands that counter, the edit-mode flag, the
 * click callback and the action-sheet listener to the view holder, so a change to edit mode or
 * selection takes effect by rebinding all rows.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.databinding.VhFavGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhFavListItemBinding
import com.melnevex.tunwalai.android.view_holder.FavGridItemViewHolder
import com.melnevex.tunwalai.android.view_holder.FavListItemViewHolder

open class FavoriteStoryAdapter(
    private var isNovelType: Boolean = true
): LibraryV2UIAdapter<RecyclerView.ViewHolder>() {
    private val mAllEnabled: Boolean = true
    private var actionSheetListener: ActionSheetListener? = null
    private var isAEC: Boolean = true
    private val items = mutableListOf<LibraryFavModel>()
    /**
     * Every bound holder receives this one instance. Its count must equal the number of items
     * whose isChecked is true, which is why remove, selectAll and clearSelected change it together
     * with the flags.
     */
    var countSelection: CounterSelection = CounterSelection()
        private set
    private var mShowAllIcon: Boolean = true
    private var onItemClickCallback: ((LibraryFavModel) -> Unit)? = null

    private var isEditMode: Boolean = false

    override fun isAllItemsEnabled(): Boolean {
        return mAllEnabled
    }

    fun setList(list: List<LibraryFavModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The count drops only when the item was present and checked, so removing an unknown or
     * unchecked item leaves it unchanged. Pass shouldRefresh as false to batch several removals
     * before a single refresh.
     */
    fun remove(info: LibraryFavModel, shouldRefresh: Boolean = true) {
        if (items.remove(info) && info.isChecked) {
            countSelection.counterSelection--
        }
        if (shouldRefresh) {
            notifyDataSetChanged()
        }
    }

    /**
     * Acts as a toggle. With 3 items and 1 checked, 1 is not 3, so all become checked and the
     * count is set to 3; calling it again clears all and sets 0. On an empty list 0 equals 0, so
     * it takes the clearing branch.
     */
    fun selectAll() {
        if (countSelection.counterSelection == items.size) {
            for (storyModel in items) {
                storyModel.isChecked = false
            }
            countSelection.counterSelection = 0
        } else {
            for (storyModel in items) {
                storyModel.isChecked = true
            }
            countSelection.counterSelection = items.size
        }
        notifyDataSetChanged()
    }

    fun setItemClickCallback(itemClickCallback: (LibraryFavModel) -> Unit) {
        this.onItemClickCallback = itemClickCallback
    }

    fun setIsEditMode(isEnable: Boolean) {
        this.isEditMode = isEnable
        notifyDataSetChanged()
    }

    fun setActionSheetListener(l: ActionSheetListener) {
        this.actionSheetListener = l
    }

    interface ActionSheetListener {

        fun onSelectItem(count: Int)

        fun onCallDelete(position: Int,
                         info: LibraryFavModel
        )

        fun onToStory(position: Int,
                      info: LibraryFavModel
        )

        fun addToLibrary(position: Int,
                         info: LibraryFavModel
        )

    }

    class CounterSelection {
        var counterSelection: Int = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 inflates the grid layout; any other value falls through to the list layout.
        if (viewType == 0) {
            val binding =
                VhFavGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FavGridItemViewHolder(binding)
        }
        val binding = VhFavListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavListItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isNovel = isNovelType
        val item = items[position]
        // A holder of neither type is left unbound.
        if (holder is FavGridItemViewHolder) {
            holder.bind(isNovel, countSelection, item, isEditMode,onItemClickCallback, actionSheetListener)
        }
        if (holder is FavListItemViewHolder) {
            holder.bind(isNovel, countSelection, item, isEditMode, onItemClickCallback, actionSheetListener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setShowInFavorite(show: Boolean) {
        this.mShowAllIcon = show
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

        super.onViewAttachedToWindow(holder)

        // This is applied again on every attach because a recycled view keeps whatever enabled
        // state it last had.
        if (holder is FavGridItemViewHolder) {
            holder.itemView.isEnabled = isAllItemsEnabled()
        }

        if (holder is FavListItemViewHolder) {
            holder.itemView.isEnabled = isAllItemsEnabled()
        }
    }

    override fun clearSelected() {
        for (storyModel in items) {
            storyModel.isChecked = false
        }
        countSelection.counterSelection = 0
        notifyDataSetChanged()
    }
}
