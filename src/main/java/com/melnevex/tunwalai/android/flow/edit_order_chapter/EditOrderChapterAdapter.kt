/*
 * Holds the chapters in a mutable list and binds each row with the promotion model, the drag
 * listener and the draggable flag. As an EditOrderChapterInterface, it receives moves from the
 * touch helper callback, which swap entries in its list. getCurrentChapterList returns that same
 * list, so the activity reads the order the user dragged. Each setter rebinds every row so the
 * visible rows match the new state.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.tunwalai.android.databinding.VhEditOrderChapterItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.recyclerview.EditOrderChapterInterface

class EditOrderChapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EditOrderChapterInterface {

    private val mData = mutableListOf<ChapterInfo>()
    private var mDraggable: Boolean = false
    private var mDragListener: OnStartDragListener? = null
    private var mPromotion: WriterPromotionResponseModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EditOrderChapterViewHolder(VhEditOrderChapterItemBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditOrderChapterViewHolder).bind(mData[position], mPromotion, mDragListener, mDraggable)
    }

    fun setData(data: List<ChapterInfo>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a snapshot, so any later setData call or move changes
     * what a caller holding it sees.
     */
    fun getCurrentChapterList(): List<ChapterInfo> {
        return mData
    }

    /**
     * Swaps the two entries. For neighbouring rows this matches a move, for example moving from 0
     * to 1 turns [A, B, C] into [B, A, C].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val prev = mData[fromPosition]
        mData[fromPosition] = mData[toPosition]
        mData[toPosition] = prev
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun callNotifyDataSetChanged() {
        notifyDataSetChanged()
    }

    fun setOnStartDragListener(listener: OnStartDragListener) {
        mDragListener = listener
    }

    /**
     * The flag is passed to every row at bind time, so a full refresh is needed for rows already
     * on screen to change mode.
     */
    fun setDraggable(draggable: Boolean) {
        mDraggable = draggable
        notifyDataSetChanged()
    }

    /**
     * May be null, and is passed to every row as it stands.
     */
    fun setPromotionModel(promotion: WriterPromotionResponseModel?) {
        mPromotion = promotion
        notifyDataSetChanged()
    }

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
