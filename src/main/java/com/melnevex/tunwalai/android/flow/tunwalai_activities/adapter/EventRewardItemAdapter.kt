/*
 * Shows a reward's required fragment items, binding every holder with the same ImageSize and an
 * optional click callback. updateItem replaces the data in one step: it swaps the list reference
 * and redraws every row, with no diffing. EventDetailAdapter sets the listener before it calls
 * updateItem, so the redraw binds rows with the current callback.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.writer_challenge.FragmentItem
import com.melnevex.tunwalai.android.databinding.VhMissionRewardItemBinding
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.viewholder.EventRewardItemViewHolder

class EventRewardItemAdapter(
    var imageSize: ImageSize,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var rewards: MutableList<FragmentItem> = arrayListOf()
    private var onRewardItemClickedListener: ((itemSkuId: String, rewardImage: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            VhMissionRewardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return EventRewardItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EventRewardItemViewHolder -> {
                holder.bind(rewards[position], imageSize, onRewardItemClickedListener)
            }
        }
    }

    /**
     * The caller's list is stored by reference, so later changes to it appear only after another
     * notify call.
     */
    fun updateItem(update: MutableList<FragmentItem>) {
        rewards = update
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rewards.size

    fun setOnRewardItemClickListener(listener: ((itemSkuId: String, rewardImage: String) -> Unit)?) {
        this.onRewardItemClickedListener = listener
    }
}
