/*
 * Shows payment top-up options in a list, using a promotion row layout when an item's vipScale is
 * above 1 and a plain row layout otherwise. getItemViewType decides the type (0 or 1).
 * onCreateViewHolder inflates the matching binding for that type, and onBindViewHolder casts the
 * holder back by the same type. Each bind receives the item, the click listener and the selected
 * position, which are set through the two setters.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.databinding.VhPaymentTypeItemBinding
import com.melnevex.tunwalai.android.databinding.VhPaymentTypePromotionItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.PaymentTopupTypePromotionViewHolder
import com.melnevex.tunwalai.android.view_holder.PaymentTopupTypeViewHolder

internal class PaymentTopupTypeAdapter(var mItems: MutableList<PaymentListModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mListener: OnItemClickListener<PaymentListModel>? = null
    /**
     * Selected index, starting at 0; it is passed unchanged to every holder's bind.
     */
    private var mSelectPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val mInflater: LayoutInflater = context.getInflater()
        return if (viewType == 0) {
            val viewDataBinding = VhPaymentTypePromotionItemBinding.inflate(parent.context.getInflater(), parent, false)
            PaymentTopupTypePromotionViewHolder(viewDataBinding)
        } else {
            val viewDataBinding: VhPaymentTypeItemBinding = VhPaymentTypeItemBinding.inflate(mInflater, parent, false)
            PaymentTopupTypeViewHolder(viewDataBinding)
        }
    }

    override fun getItemCount(): Int = mItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = mItems[position]
        // The branches must use the same 0/1 values as getItemViewType, or the cast to the holder
        // class fails.
        when (getItemViewType(position)) {
            0 -> (holder as PaymentTopupTypePromotionViewHolder).bind(model, mListener, mSelectPosition)
            1 -> (holder as PaymentTopupTypeViewHolder).bind(model, mListener, mSelectPosition)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = mItems[position]
        // Example: vipScale 1.5 gives 0 (promotion); vipScale exactly 1 gives 1; a null vipScale
        // counts as 0 and gives 1.
        return if ((model.vipScale ?: 0f) > 1) 0 else 1
    }

    fun setOnItemClickListener(listener: OnItemClickListener<PaymentListModel>) {
        this.mListener = listener
    }

    fun setSelectPosition(position: Int) {
        mSelectPosition = position
        // Rebinds all rows so that both the previously selected row and the newly selected row
        // redraw.
        notifyDataSetChanged()
    }
}
