/*
 * Feeds paged claimed-item history models into a RecyclerView. It inflates one binding-backed view
 * holder per row and hands each bound row the copy callback registered by its host. The diff
 * callback given to PagingDataAdapter decides which rows are rebound when new paging data is
 * submitted.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import com.melnevex.tunwalai.android.databinding.VhClaimedItemInboxHistoryBinding

class ReceivedItemHistoryAdapter :
    PagingDataAdapter<ClaimedItemHistoryModel, RecyclerView.ViewHolder>(
        RECEIVED_ITEM_HISTORY_DIFF_CALLBACK
    ) {

    /**
     * Null until setOnCopyCallback runs. Each bind passes the value current at that moment, so
     * rows bound earlier keep whatever was set then.
     */
    private var mCopyCallback: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vhClaimedItemInboxHistoryBinding = VhClaimedItemInboxHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClaimedItemHistoryViewHolder(vhClaimedItemInboxHistoryBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem yields null for placeholder slots, which are left unbound.
        val model = getItem(position) ?: return

        if (holder is ClaimedItemHistoryViewHolder) {
            holder.bind(model, mCopyCallback)
        }
    }

    // All rows share a single view type
    override fun getItemViewType(position: Int): Int {
        return 3712
    }

    fun setOnCopyCallback(callback: (String) -> Unit) {
        mCopyCallback = callback
    }

    companion object
}
