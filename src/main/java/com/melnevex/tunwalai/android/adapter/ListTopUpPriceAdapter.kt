/*
 * Shows VIP price tiers as a list whose rows each carry a price button, labelled with a formatted
 * baht price or with a purchase state. Callers push two kinds of shared state: a map of claim info
 * keyed by bundledProduct, and a global flag that enables the purchase buttons. Each setter
 * replaces its state and rebinds every row. onBindViewHolder looks up each item's claim info and
 * hands it, with the flag and the click listener, to ViewHolder.setInfo, which applies them in a
 * fixed order.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.vip.VipPriceTierDisplayedModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.TopUpStoreVipItemBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NumberUtils

class ListTopUpPriceAdapter : ListAdapter<VipPriceTierDisplayedModel, RecyclerView.ViewHolder>(PURCHASE_VIP_DIFF_CALLBACK) {

    /**
     * Compared with each bound position to choose the highlighted background; -1 matches no
     * adapter position, so no row gets the green border.
     */
    private var selectPosition = -1
    /**
     * Keyed by VipPriceTierDisplayedModel.bundledProduct; a tier with no entry shows its baht
     * price instead of a purchase state.
     */
    private var mMapClaimPurchaseInfo = mutableMapOf<String, ClaimPurchaseInfo>()
    private var mListener: OnItemClickListener<VipPriceTierDisplayedModel>? = null
    private var mEnabledPurchaseButton = false

    fun setOnItemClickListener(listener: OnItemClickListener<VipPriceTierDisplayedModel>) {
        mListener = listener
    }

    /**
     * Clears before copying, so tiers missing from the new map lose their purchase state. A full
     * notify is needed because the list items themselves are unchanged, so DiffUtil would not
     * rebind them.
     */
    fun setClaimPurchaseInfo(mapClaimPurchaseInfo: Map<String, ClaimPurchaseInfo>) {
        mMapClaimPurchaseInfo.clear()
        mMapClaimPurchaseInfo.putAll(mapClaimPurchaseInfo)
        notifyDataSetChanged()
    }

    /**
     * Applied to every row at bind time; false disables all buttons whatever their purchase state.
     */
    fun setShouldEnabledPurchaseButton(enabled: Boolean) {
        mEnabledPurchaseButton = enabled
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TopUpStoreVipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                val item = getItem(position)
                val info = mMapClaimPurchaseInfo[item.bundledProduct]
                holder.setInfo(position == selectPosition, item, info, mEnabledPurchaseButton, mListener)
            }
        }
    }

    inner class ViewHolder(val binding: TopUpStoreVipItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Steps run in order: background, title, then button text and enabled state from the claim
         * status, then the global flag, which can only disable.
         */
        fun setInfo(selected: Boolean, info: VipPriceTierDisplayedModel, claimPurchaseInfo: ClaimPurchaseInfo?, shouldEnabledPurchaseButton: Boolean, mCallback: OnItemClickListener<VipPriceTierDisplayedModel>?) {
            binding.root.background =
                ContextCompat.getDrawable(itemView.context, if (selected) R.drawable.border_green_gradient else R.drawable.bg_gray_radius_10dp)
            binding.textViewAmount.text = info.title

            if (claimPurchaseInfo != null) {
                // Purchased keeps the button enabled with the purchased label; Pending disables it
                // with the receiving label.
                if (claimPurchaseInfo.purchaseStatus is PurchaseStatus.Purchased) {
                    binding.buttonPrice.setText(R.string.label_purchased)
                    binding.buttonPrice.isEnabled = true
                } else if (claimPurchaseInfo.purchaseStatus is PurchaseStatus.Pending) {
                    binding.buttonPrice.isEnabled = false
                    binding.buttonPrice.setText(R.string.label_purchased_and_receiving)
                }
            } else {
                // No claim info, so the label is the tier's baht amount, number-formatted into the
                // store_baht_amount string.
                binding.buttonPrice.text = itemView.context.getString(R.string.store_baht_amount, NumberUtils.getNumberFormat(info.baht))
            }
            // Checked after the status branch so it overrides the enabled state that a Purchased
            // status sets.
            if (!shouldEnabledPurchaseButton) {
                binding.buttonPrice.isEnabled = false
            }
            // The coin placeholder shows until the tier image loads.
            Glide.with(itemView.context)
                .load(info.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_coin_purple_60dp))
                .into(binding.imageView)

            binding.buttonPrice.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it reflects
                // moves since binding; RecyclerView reports NO_POSITION (-1) for a holder no
                // longer in the adapter.
                mCallback?.onItemClick(absoluteAdapterPosition, info)
            }
        }

    }
}

/**
 * Rows are matched by bundledProduct and rebound when equals reports any field change;
 * purchase-state changes bypass this and rely on the full notify in the setters.
 */
private val PURCHASE_VIP_DIFF_CALLBACK = object : DiffUtil.ItemCallback<VipPriceTierDisplayedModel>() {
    override fun areItemsTheSame(oldItem: VipPriceTierDisplayedModel, newItem: VipPriceTierDisplayedModel): Boolean {
        return oldItem.bundledProduct == newItem.bundledProduct
    }

    override fun areContentsTheSame(oldItem: VipPriceTierDisplayedModel, newItem: VipPriceTierDisplayedModel): Boolean {
        return oldItem == newItem
    }
}
