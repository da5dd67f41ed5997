/*
 * Books live in listInfo with their tick on each book's isChecked, and counter holds how many are
 * ticked. The one counter is handed to every book holder this adapter builds, so the holders and
 * the adapter's own select methods share the count. setInfo, selectAll and clearSelected redraw
 * every row, while removeFromWishList only edits the data. Binding picks the row by holder type:
 * book rows get the select mode, listeners, selectedMap and their book, and the empty row gets the
 * texts and button action.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.tunwalai.android.databinding.VhEbookWishListGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhEbookWishListItemBinding
import com.melnevex.tunwalai.android.databinding.VhEmptyItemListBinding
import com.melnevex.tunwalai.android.view_holder.EbookWishListGridViewHolder
import com.melnevex.tunwalai.android.view_holder.EbookWishListViewHolder
import com.melnevex.tunwalai.android.view_holder.EmptyItemListViewHolder

/**
 * The ebook wishlist, as grid or list rows depending on the layout manager. In select mode rows
 * are ticked (the shared counter holds how many); selectedMap keeps a screen's own per-id choice.
 * When the list is empty and an empty text is set, a single row shows that text and a button.
 */
class EbookWishListAdapter(
    private val selectedMap: MutableMap<Int, Boolean>
) : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onClickSelect(ebookId: Int, position: Int)

        fun onClickOpenEBookDetail(view: View, ebookId: Long, imageUrl: String)
    }

    interface ActionSheetListener {
        fun onBuyEbook(position: Int, info: EBookWishlistDetailInfo)

        fun onOpenEbookDetail(info: EBookWishlistDetailInfo)

        fun onCallDelete(position: Int, info: EBookWishlistDetailInfo)

        fun onSelectItem(count: Int)

        fun addToLibrary(position: Int, info: EBookWishlistDetailInfo)
    }

    /**
     * Created once per adapter, so its count outlives setInfo; in this adapter only
     * removeFromWishList, selectAll and clearSelected change it.
     */
    val counter = LibraryV2UIAdapter.CounterSelection()

    val listInfo: MutableList<EBookWishlistDetailInfo> = ArrayList()

    /**
     * Read only when a book row binds, and nothing is notified on change, so shown rows switch
     * mode on their next bind.
     */
    private var mSelectMode = false
    private var listener: OnItemClickListener? = null
    private var actionSheetListener: ActionSheetListener? = null
    /**
     * While this is null or empty, an empty list shows no rows at all.
     */
    private var emptyText: String? = null
    private var buttonEmptyText: String? = null
    private var onEmptyButtonClick: (() -> Unit)? = null

    fun setInfo(list: List<EBookWishlistDetailInfo>?) {
        listInfo.clear()
        list?.let { listInfo.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setActionSheetListener(listener: ActionSheetListener?) {
        actionSheetListener = listener
    }

    fun setMSelectMode(isMultiSelect: Boolean) {
        mSelectMode = isMultiSelect
    }

    fun setEmptyText(text: String) {
        emptyText = text
    }

    fun setButtonEmptyText(text: String, onClick: () -> Unit) {
        buttonEmptyText = text
        onEmptyButtonClick = onClick
    }

    /**
     * -1 when no book has this id.
     */
    fun getPositionOfEBookId(ebookId: Int): Int = listInfo.indexOfFirst { it.id == ebookId.toLong() }

    fun removeFromWishList(ebookId: Int) {
        // Counted before removal, so the counter drops by the ticked copies taken out: a ticked
        // book with the id lowers it by 1, an unticked one by 0.
        val removedChecked = listInfo.count { it.id == ebookId.toLong() && it.isChecked }
        listInfo.removeAll { it.id == ebookId.toLong() }
        counter.counterSelection -= removedChecked
        // selectedMap is keyed by the Int id and listInfo by its Long form; no notify follows, so
        // the caller updates the rows.
        selectedMap.remove(ebookId)
    }

    /**
     * Acts as a toggle: when every book is already ticked, all are unticked; otherwise all are
     * ticked.
     */
    fun selectAll() {
        // Goes by the count, not the flags: 5 books with a count of 5 are all unticked and the
        // count set to 0, while with a count of 3 all are ticked and the count set to 5.
        val selectAll = counter.counterSelection != listInfo.size
        listInfo.forEach { it.isChecked = selectAll }
        counter.counterSelection = if (selectAll) listInfo.size else 0
        notifyDataSetChanged()
    }

    override fun clearSelected() {
        listInfo.forEach { it.isChecked = false }
        counter.counterSelection = 0
        notifyDataSetChanged()
    }

    private fun showsEmptyRow(): Boolean = listInfo.isEmpty() && !emptyText.isNullOrEmpty()

    override fun getItemCount(): Int = if (showsEmptyRow()) 1 else listInfo.size

    override fun getItemViewType(position: Int): Int =
        if (showsEmptyRow()) VIEW_TYPE_EMPTY else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_EMPTY -> EmptyItemListViewHolder(VhEmptyItemListBinding.inflate(inflater, parent, false))
            // Type 0 builds grid rows and any other book type builds list rows, both given the
            // shared counter.
            0 -> EbookWishListGridViewHolder(VhEbookWishListGridItemBinding.inflate(inflater, parent, false), counter)
            else -> EbookWishListViewHolder(VhEbookWishListItemBinding.inflate(inflater, parent, false), counter)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyItemListViewHolder -> {
                holder.setDescriptionText(emptyText, buttonEmptyText)
                // The action is looked up when tapped, so a button set after binding still works.
                holder.bind(object : EmptyItemListViewHolder.OnButtonClickListener {
                    override fun onClick() {
                        onEmptyButtonClick?.invoke()
                    }
                })
            }
            is EbookWishListGridViewHolder -> {
                // Reassigned on every bind, so a recycled holder takes the adapter's current
                // listener, null included.
                holder.actionSheetListener = actionSheetListener
                holder.bind(mSelectMode, listener, selectedMap, listInfo[position])
            }
            is EbookWishListViewHolder -> {
                holder.actionSheetListener = actionSheetListener
                holder.bind(mSelectMode, listener, selectedMap, listInfo[position])
            }
        }
    }

    companion object {
        /**
         * Negative, so it never equals the 0 that builds grid rows.
         */
        private const val VIEW_TYPE_EMPTY = -1
    }
}
