/*
 * Shows a reorderable list of stories and keeps the order the user drags them into. The adapter
 * owns one mutable list: submitData replaces it, onBindViewHolder reads it, onItemMove swaps two
 * of its entries and getData hands it back. Each row loads its image with Glide and, when its
 * handle is pressed, reports itself to the listener set through setOnStartDragListener.
 * onItemSelected and onItemCleared change the row's look while it is picked up and after it is
 * dropped.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.utils.dp
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhEditTunlistDetailSortingBinding
import com.melnevex.tunwalai.android.view_holder.ItemTouchHelperViewHolder

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class EditTunListSortingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The order of this list is both the order shown on screen and the order getData returns.
     */
    private val mData: MutableList<TunListStoryResponseModel> = mutableListOf()
    private var mDragListener: OnStartDragListener? = null

    inner class EditTunListSortingViewHolder(private val binding: VhEditTunlistDetailSortingBinding) : RecyclerView.ViewHolder(binding.root), ItemTouchHelperViewHolder{
        /**
         * Decoded once per view holder on first bind, then reused as Glide's placeholder for every
         * later bind of that row.
         */
        private val placeholder: RoundedBitmapDrawable by lazy {
            val bitmap = BitmapFactory.decodeResource(itemView.resources, R.drawable.bg_placeholder)
            RoundedBitmapDrawableFactory.create(itemView.resources, bitmap).apply {
                cornerRadius = 8.dp()
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(data: TunListStoryResponseModel, dragListener: OnStartDragListener?){
            with(binding){
                Glide.with(itemView.context)
                    .load(data.imageUrl)
                    .apply(RequestOptions()
                        .centerCrop()
                        .placeholder(placeholder)
                        .transform(RoundedCornersTransformation(8.dpi(), 0))
                    )
                    .into(imageViewStory)
                textViewTitle.text = data.title
                textViewWriterName.text = data.writerName
                badgeEnd.visibility = if(data.isEnd) View.VISIBLE else View.GONE
                // Touching the sort handle starts a drag of this row
                iconSortChapter.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN && dragListener != null){
                        dragListener.onStartDrag(this@EditTunListSortingViewHolder)
                    }
                    // Returning false leaves the event unconsumed, so the handle's other touch
                    // handling still receives it.
                    false
                }
            }
        }

        override fun onItemSelected() {
            // Gives the row a raised look while it is dragged; onItemCleared resets both the
            // background and the elevation.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white40))
            itemView.elevation = 4f
        }

        override fun onItemCleared() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
            itemView.elevation = 0f
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EditTunListSortingViewHolder(VhEditTunlistDetailSortingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EditTunListSortingViewHolder){
            holder.bind(mData[position], mDragListener)
        }
    }

    /**
     * Every row uses the same layout, so its id serves as the single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_edit_tunlist_detail_sorting
    }

    override fun getItemCount(): Int = mData.size

    fun submitData(data: List<TunListStoryResponseModel>){
        // The size is read before clear() because it would be zero afterwards. For example, 5 old
        // and 3 new items give a removal of positions 0–4, then an insertion of 0–2.
        val dataSize = mData.size
        mData.clear()
        notifyItemRangeRemoved(0, dataSize)

        mData.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    // Swaps the items at the two positions
    fun onItemMove(startingPosition: Int, endingPosition: Int) {
        // For positions 2 and 3, [A, B, C, D] becomes [A, B, D, C], and notifyItemMoved then moves
        // the row view to match.
        val previousData = mData[endingPosition]
        mData[endingPosition] = mData[startingPosition]
        mData[startingPosition] = previousData
        notifyItemMoved(startingPosition, endingPosition)
    }

    /**
     * Returns the adapter's own list, not a copy, so it reflects every move made so far.
     */
    fun getData(): List<TunListStoryResponseModel> = mData

    fun setOnStartDragListener(listener: OnStartDragListener){
        mDragListener = listener
    }



    interface OnStartDragListener {
        fun onStartDrag(holder: RecyclerView.ViewHolder)
    }
}
