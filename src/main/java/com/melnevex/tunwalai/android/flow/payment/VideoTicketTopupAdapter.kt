/*
 * Feeds video-ticket top-up models into a RecyclerView through ListAdapter, so submitList runs the
 * diff below and only touched rows are rebound. Each row is inflated from its item layout without
 * attaching it to the parent, because RecyclerView attaches it. At bind time, the holder receives
 * the model together with whatever click listener is stored at that moment. A listener set after
 * rows are bound only reaches those rows when they are next bound.
 */
package com.melnevex.tunwalai.android.flow.payment

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.tunwalai.android.databinding.TopUpStoreVideoTicketItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener

/**
 * The video-ticket price rows of the top-up pages, one [VideoTicketTopupViewHolder] each. Rows are
 * matched by productName; a changed purchase status redraws the row.
 */
class VideoTicketTopupAdapter :
    ListAdapter<VideoTicketTopupModel, VideoTicketTopupViewHolder>(object : DiffUtil.ItemCallback<VideoTicketTopupModel>() {
        /**
         * Two models with the same productName count as one row; duplicate names would make
         * DiffUtil move or merge them.
         */
        override fun areItemsTheSame(oldItem: VideoTicketTopupModel, newItem: VideoTicketTopupModel): Boolean {
            return oldItem.productName == newItem.productName
        }

        /**
         * Relies on the model's equals; any field it compares triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: VideoTicketTopupModel, newItem: VideoTicketTopupModel): Boolean {
            return oldItem == newItem
        }
    }) {

    // Stays null until setOnItemClickListener runs; rows bound before then get null.
    private var mListener: OnItemClickListener<VideoTicketTopupModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoTicketTopupViewHolder =
        VideoTicketTopupViewHolder(TopUpStoreVideoTicketItemBinding.inflate(parent.context.getInflater(), parent, false))

    override fun onBindViewHolder(holder: VideoTicketTopupViewHolder, position: Int) {
        // The listener is passed on each bind rather than stored per holder here, so recycled
        // holders pick up the current one.
        holder.bind(getItem(position), mListener)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<VideoTicketTopupModel>) {
        // Replacing the listener does not rebind visible rows.
        mListener = listener
    }
}
