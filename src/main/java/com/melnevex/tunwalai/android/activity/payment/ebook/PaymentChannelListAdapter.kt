/*
 * Feeds payment channels to a RecyclerView: PaymentViewHolder builds each row from itemList, and a
 * click hands that row's model to the listener given at construction. setItems is the only code
 * here that changes itemList, and getItems returns that same list rather than a copy.
 */
package com.melnevex.tunwalai.android.activity.payment.ebook

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.tunwalai.android.databinding.ItemPaymentChannelListBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class PaymentChannelListAdapter(
    private val onItemClickListener: (PaymentChannelModel) -> Unit,
) : RecyclerView.Adapter<PaymentViewHolder>() {
    private val itemList: ArrayList<PaymentChannelModel> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PaymentViewHolder {
        val binding = ItemPaymentChannelListBinding.inflate(parent.context.getInflater(), parent, false)
        return PaymentViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(
        holder: PaymentViewHolder,
        position: Int,
    ) {
        holder.configure(itemList[position], onItemClickListener)
    }

    fun getItems(): List<PaymentChannelModel> = itemList

    fun setItems(list: List<PaymentChannelModel>) {
        // The old size is read before clearing because notifyItemRangeRemoved must report how many
        // rows disappeared.
        val removedCount = itemList.size
        itemList.clear()
        notifyItemRangeRemoved(0, removedCount)
        itemList.addAll(list)
        // The Google Play channel (id "0") is put at the top when the list doesn't contain it
        if (list.any { it.id == "0" }) {
            notifyItemRangeInserted(0, itemList.size)
        } else {
            // Example: three channels with no id "0" become four rows, with the created item at
            // position 0. An empty list yields just that one row.
            itemList.add(0, PaymentChannelModel.createGooglePlayItem())
            notifyItemRangeInserted(0, itemList.size)
        }
    }
}
