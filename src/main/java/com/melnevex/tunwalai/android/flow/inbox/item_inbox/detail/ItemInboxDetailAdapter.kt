/*
 * Feeds a RecyclerView one row per InboxItemDetail. It inflates VhItemInboxDetailBinding into
 * ItemInboxDetailViewHolder and binds the item at each position. There is no click listener,
 * unlike the campaign adapter.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.inbox.item_inbox.detail.InboxItemDetail
import com.melnevex.tunwalai.android.databinding.VhItemInboxDetailBinding

class ItemInboxDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mItems: MutableList<InboxItemDetail> = mutableListOf()

    /**
     * Replaces the held entries with a copy of the given ones; an empty list leaves zero rows.
     */
    fun submitList(items: MutableList<InboxItemDetail>) {
        mItems.clear()
        mItems.addAll(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhItemInboxDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemInboxDetailViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only creates ItemInboxDetailViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemInboxDetailViewHolder).bind(mItems[position])
    }

    override fun getItemCount(): Int {
        return mItems.size
    }
}
