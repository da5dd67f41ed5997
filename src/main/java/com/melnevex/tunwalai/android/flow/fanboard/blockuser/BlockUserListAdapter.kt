/*
 * Backs the blocked-user RecyclerView with its own mutable list of BlockUserNetwork rows and binds
 * each row through BlockUserViewHolder with the unblock callback. setItems replaces the whole
 * list, addItems appends a page, and remove drops one row by id; each one sends a notify call that
 * matches exactly what changed.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.api.data.fanboard.BlockUserNetwork
import com.melnevex.tunwalai.android.databinding.ItemUserFanboardBlockListBinding

class BlockUserListAdapter(
    private val onUserUnblockClicked: (melnevexId: Long) -> Unit,
) : RecyclerView.Adapter<BlockUserViewHolder>() {

    private val items = mutableListOf<BlockUserNetwork>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockUserViewHolder {
        val binding = ItemUserFanboardBlockListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlockUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlockUserViewHolder, position: Int) {
        holder.bind(items[position], onUserUnblockClicked)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<BlockUserNetwork>) {
        // Clearing and reporting the removal before inserting keeps the notify ranges in step with
        // the list; replacing 5 rows with 3 sends removed(0, 5) and then inserted(0, 3).
        if (this.items.isNotEmpty()) {
            val size = this.items.size
            this.items.clear()
            notifyItemRangeRemoved(0, size)
        }
        addItems(items)
    }

    fun addItems(items: List<BlockUserNetwork>) {
        // The old size is read before addAll so the insert starts at the old end; with 10 rows and
        // 4 new ones this sends inserted(10, 4).
        val size = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(size, items.size)
    }

    fun remove(melnevexId: Long) {
        // Only the first row with a matching id is removed; an id that is not in the list leaves
        // the list and the view unchanged.
        val position: Int? = items
            .indexOfFirst { it.melnevexId == melnevexId }
            .takeIf { it != -1 }

        position?.let {
            items.removeAt(it)
            notifyItemRemoved(it)
        }
    }
}
