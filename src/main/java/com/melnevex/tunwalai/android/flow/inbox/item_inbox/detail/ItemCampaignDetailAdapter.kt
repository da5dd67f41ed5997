/*
 * Feeds a RecyclerView one campaign row per InboxItemDetail: onCreateViewHolder inflates
 * CampaignListItemBinding into an ItemCampaignDetailViewHolder, and onBindViewHolder passes the
 * item at that position, plus whatever listener was last set, to the holder's bind.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.inbox.item_inbox.detail.InboxItemDetail
import com.melnevex.tunwalai.android.databinding.CampaignListItemBinding

class ItemCampaignDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mItems: MutableList<InboxItemDetail> = mutableListOf()
    private var mListener: OnItemClickListener? = null

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list do not
     * change what the adapter holds.
     */
    fun submitList(items: MutableList<InboxItemDetail>) {
        mItems.clear()
        mItems.addAll(items)
    }

    fun setOnClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CampaignListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemCampaignDetailViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ItemCampaignDetailViewHolder;
     * there is a single view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemCampaignDetailViewHolder).bind(mItems[position], mListener)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Called with the row's item when its copy-code view is tapped.
     */
    interface OnItemClickListener {
        fun onCopyCode(item: InboxItemDetail)
    }
}
