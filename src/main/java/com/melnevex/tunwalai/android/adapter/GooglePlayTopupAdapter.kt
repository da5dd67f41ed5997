/*
 * Lists purchasable coin packs for the store top-up screen. Each AddCoinModel is bound together
 * with any pending purchase claim stored under its productId and a flag marking the single
 * selected row. setData and setClaimPurchaseInfo replace their data and redraw every row,
 * clearState drops one product's claim, and select moves the highlight by redrawing only the two
 * affected rows.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.AddCoinModel
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.GooglePlayTopupViewHolder

class GooglePlayTopupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mAddCoinModels: ArrayList<AddCoinModel>? = null
    private var mListener: OnItemClickListener<AddCoinModel>? = null
    /**
     * Keyed by productId. setClaimPurchaseInfo stores the caller's map object itself, so the
     * removals in clearState also change that map.
     */
    private var mClaimPurchaseInfo: MutableMap<String, ClaimPurchaseInfo?> = mutableMapOf()
    /**
     * -1 means no row is selected, because no position can equal it.
     */
    private var selectPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getInflater()
        val binding = TopUpStoreCoinItemBinding.inflate(inflater, parent, false)
        return GooglePlayTopupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The list is null until setData is called, and the adapter shows as empty until then.
        return if (mAddCoinModels != null) {
            mAddCoinModels!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val addCoinModel = if (mAddCoinModels != null) mAddCoinModels!![position] else null
        // A product with no entry in the map is bound with a null claim.
        val claimPurchaseInfo = mClaimPurchaseInfo[addCoinModel?.productId ?: ""]
        (holder as GooglePlayTopupViewHolder).bind(
            position == selectPosition,
            addCoinModel,
            claimPurchaseInfo,
            mListener
        )
    }

    fun setData(addCoinModels: ArrayList<AddCoinModel>) {
        mAddCoinModels = addCoinModels
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<AddCoinModel>) {
        mListener = listener
    }

    fun setClaimPurchaseInfo(claimPurchaseInfo: MutableMap<String, ClaimPurchaseInfo?>) {
        mClaimPurchaseInfo = claimPurchaseInfo
        notifyDataSetChanged()
    }

    fun clearState(productId: String) {
        mClaimPurchaseInfo.remove(productId)
        notifyDataSetChanged()
    }

    fun select(position: Int) {
        // Refresh both the newly selected and the previously selected item
        val prevPosition = selectPosition
        selectPosition = position
        notifyItemChanged(position)
        notifyItemChanged(prevPosition)
    }
}
