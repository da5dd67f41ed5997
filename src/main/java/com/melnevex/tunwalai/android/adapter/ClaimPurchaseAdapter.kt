/*
 * Shows claimable purchase entries, each bound through ClaimPurchaseViewHolder. onBindViewHolder
 * takes the entry at the position, and bindInfo passes it, along with the current
 * OnClickedListener, to the holder. The list and the listener are plain fields that
 * setListClaimPurchase and setOnItemClickListener overwrite. Neither setter calls a notify method,
 * so rows change only when the RecyclerView next binds them or the caller notifies the adapter.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.tunwalai.android.databinding.ClaimPurchaseItemviewBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.ClaimPurchaseViewHolder

@StabilityInferred(parameters = 0)
class ClaimPurchaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listClaimPurchaseInfo: List<ClaimPurchaseInfo>? = null
    var mListener: OnClickedListener? = null

    interface OnClickedListener {
        fun onClickClaimPurchase(claimPurchaseInfo: ClaimPurchaseInfo?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = context.getInflater()
        val binding = ClaimPurchaseItemviewBinding.inflate(inflater, parent, false)
        return ClaimPurchaseViewHolder(binding)
    }

    /**
     * A null list counts as zero rows, so nothing is bound before the first setListClaimPurchase.
     */
    override fun getItemCount(): Int {
        return if (listClaimPurchaseInfo != null) {
            listClaimPurchaseInfo!!.size
        } else 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ClaimPurchaseViewHolder
        bindInfo(listClaimPurchaseInfo?.get(position), holder)
    }

    fun setListClaimPurchase(list: List<ClaimPurchaseInfo>) {
        listClaimPurchaseInfo = list
    }

    fun setOnItemClickListener(listener: OnClickedListener) {
        mListener = listener
    }

    /**
     * The listener is read at bind time, so rows bound before setOnItemClickListener keep the
     * value that was passed to setOnItemClick then.
     */
    private fun bindInfo(
        claimPurchaseInfo: ClaimPurchaseInfo?,
        holder: ClaimPurchaseViewHolder
    ) {
        holder.setInfo(claimPurchaseInfo)
        holder.setOnItemClick(mListener)
    }
}
