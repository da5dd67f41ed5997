/*
 * Lists payment top-up options. It shows at most six until show-all is turned on, and it hands the
 * click listener and the selected position to each row's view holder. Both setShowAll and
 * setSelectPosition redraw the whole list instead of diffing.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.databinding.VhPaymentTypeItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.PaymentTopupTypeViewHolder

class VideoTicketTopupTypeAdapter :
    ListAdapter<PaymentListModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<PaymentListModel>() {
        /**
         * DiffUtil matches old and new rows by title alone.
         */
        override fun areItemsTheSame(oldItem: PaymentListModel, newItem: PaymentListModel): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: PaymentListModel, newItem: PaymentListModel): Boolean {
            // Content equality relies on the model's equals.
            return oldItem == newItem
        }
    }) {

    private var mListener: (OnItemClickListener<PaymentListModel>)? = null
    // Starts at 0 and is passed unchanged to every row's bind.
    private var mSelectPosition: Int = 0
    private var isShowAll: Boolean = false

    fun setShowAll(isShowAll: Boolean) {
        this.isShowAll = isShowAll
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = PaymentTopupTypeViewHolder(VhPaymentTypeItemBinding.inflate(parent.context.getInflater(), parent, false))

    // With 10 options and isShowAll false, 6 rows show. With 4 options, all 4 show, because
    // coerceAtMost only lowers the count.
    override fun getItemCount(): Int = if (isShowAll) {
        super.getItemCount()
    } else {
        super.getItemCount().coerceAtMost(6)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position stays within the list, because getItemCount never returns more than the
        // list size.
        val item = getItem(position)
        (holder as PaymentTopupTypeViewHolder).bind(item, mListener, mSelectPosition)
    }

    // Rows that are already bound got the earlier listener value and receive this one only when
    // they are rebound.
    fun setOnItemClickListener(listener: OnItemClickListener<PaymentListModel>) {
        mListener = listener
    }

    fun setSelectPosition(position: Int) {
        this.mSelectPosition = position
        notifyDataSetChanged()
    }
}
