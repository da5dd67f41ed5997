/*
 * Shows one claimable purchase in a RecyclerView row. setInfo stores the item and redraws the row
 * right away. setOnItemClick only stores the listener that the claim button calls. Items of type
 * "ebook" hide the claim button and show a fixed description. Every other type, including a null
 * item, shows the button.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.tunwalai.android.adapter.ClaimPurchaseAdapter
import com.melnevex.tunwalai.android.databinding.ClaimPurchaseItemviewBinding

@StabilityInferred(parameters = 0)
class ClaimPurchaseViewHolder(val binding: ClaimPurchaseItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var infoClaim: ClaimPurchaseInfo? = null

    private var mOnItemClick: ClaimPurchaseAdapter.OnClickedListener? = null

    init {
        initView()
    }

    private fun initView() {}

    /**
     * Redraws right away, so the texts and visibility always match the newest item.
     */
    fun setInfo(info: ClaimPurchaseInfo?) {
        this.infoClaim = info
        bindData()
    }

    fun setOnItemClick(l: ClaimPurchaseAdapter.OnClickedListener?) {
        this.mOnItemClick = l
    }

    /**
     * A null item sets both texts to null and takes the else branch, which shows the claim button.
     */
    fun bindData() {
        binding.gpaInfo.text = infoClaim?.orderId
        binding.txtPrice.text = infoClaim?.price

        if (infoClaim?.type == "ebook") {
            binding.btnRequestClaim.visibility = View.GONE
            binding.textViewDescription.visibility = View.VISIBLE
            binding.textViewDescription.text = "คุณมีรายการการสั่งซื้อค้างอยู่ สามารถนำไปซื้อเรื่องไหนก็ได้ในราคาเดียวกัน"
        } else {
            binding.btnRequestClaim.visibility = View.VISIBLE
            binding.textViewDescription.visibility = View.GONE
        }
        // The listener and the item are read when the button is tapped. A listener set after
        // setInfo is still called, and the item passed to it may be null.
        binding.btnRequestClaim.setOnClickListener {
            mOnItemClick?.onClickClaimPurchase(infoClaim)
        }
    }
}
