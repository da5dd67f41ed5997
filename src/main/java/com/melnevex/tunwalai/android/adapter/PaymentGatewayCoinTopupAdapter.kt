/*
 * Shows coin top-up price options, binding each PaymentPriceModel to a
 * PaymentGatewayCoinTopupViewHolder. Each row receives the shared click listener, the current VIP
 * scale, and whether it is the selected row. select moves the single highlighted row.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.PaymentGatewayCoinTopupViewHolder

@StabilityInferred(parameters = 0)
class PaymentGatewayCoinTopupAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mListener: OnItemClickListener<PaymentPriceModel>? = null
    private var mPriceList: List<PaymentPriceModel>? = null
    private var mVipScale: Float = 1.0f
    /**
     * -1 means no row is selected.
     */
    private var selectPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TopUpStoreCoinItemBinding.inflate(parent.context.inflater, parent, false)
        return PaymentGatewayCoinTopupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (mPriceList != null) mPriceList!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentGatewayCoinTopupViewHolder).setVipScale(mVipScale)
        holder.bind(position == selectPosition, if (mPriceList != null) mPriceList!![position] else null, mListener)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<PaymentPriceModel>) {
        mListener = listener
    }

    fun setData(priceList: List<PaymentPriceModel>) {
        mPriceList = priceList
        notifyDataSetChanged()
    }

    fun setVipScale(vipScale: Float) {
        // Only stores the value; onBindViewHolder applies it to each holder before bind, so rows
        // show the new scale when they next bind.
        mVipScale = vipScale
    }

    fun select(position: Int) {
        // Both the new and the previous rows are rebound so the highlight moves: after select(2)
        // then select(4), rows 4 and 2 redraw.
        val oldPosition = selectPosition
        selectPosition = position
        notifyItemChanged(selectPosition)
        notifyItemChanged(oldPosition)
    }
}
