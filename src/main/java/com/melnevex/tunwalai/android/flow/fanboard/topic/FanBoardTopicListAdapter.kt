/*
 * Shows a list of fan board topics and hands each row's model and the shared delegate to a view
 * holder, which reports clicks back to the delegate. setItems replaces the whole list by clearing
 * it and then calling addItems. remove and updateStatus find a row by topicId and notify only that
 * position, so the other rows are not rebound.
 */
package com.melnevex.tunwalai.android.flow.fanboard.topic

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ItemFanboardTopicListBinding
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.kotlin.getInflater

@StabilityInferred(parameters = 0)
class FanBoardTopicListAdapter(
    private val delegate: Delegate
) : RecyclerView.Adapter<FanBoardTopicViewHolder>() {

    /**
     * Changed only by the methods below, and each change is followed by the matching notify call
     * so the RecyclerView stays in step with the list.
     */
    private var items = mutableListOf<FanBoardTopicModel>()

    companion object

    interface Delegate {
        fun onFanBoardTopicClicked(
            topicId: Long
        )

        fun onFanBoardOptionClicked(
            data: FanBoardTopicModel
        )

        fun onUnhideFanboardClicked(
            topicId: Long
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanBoardTopicViewHolder {
        return FanBoardTopicViewHolder(
            ItemFanboardTopicListBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FanBoardTopicViewHolder, position: Int) {
        holder.bind(items[position], delegate)
    }

    fun setItems(items: List<FanBoardTopicModel>) {
        // Removal is reported before the new rows are inserted. An empty list skips this step, so
        // no zero-length removal is sent.
        if (this.items.isNotEmpty()) {
            val size = this.items.size
            this.items.clear()
            notifyItemRangeRemoved(0, size)
        }
        addItems(items)
    }

    fun addItems(items: List<FanBoardTopicModel>) {
        val start = this.items.size
        this.items.addAll(items)
        // New rows go after the existing ones: with 3 rows present and 2 added, this notifies an
        // insert at position 3 with a count of 2.
        notifyItemRangeInserted(start, items.size)
    }

    fun remove(forTopicId: Long) {
        // Only the first row with a matching topicId is removed; a topicId that is not found
        // leaves the list unchanged.
        this.items.indexOfFirst {
            it.topicId == forTopicId
        }.takeIf {
            it >= 0
        }?.let { index ->
            this.items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateStatus(
        topicId: Long,
        status : FanBoardStatus
    ) {
        this.items.indexOfFirst {
            it.topicId == topicId
        }.takeIf {
            it >= 0
        }?.let { index ->
            this.items[index] = this.items[index].copy(isHidden = status == FanBoardStatus.HIDE)
            notifyItemChanged(index)
        }
    }

}
