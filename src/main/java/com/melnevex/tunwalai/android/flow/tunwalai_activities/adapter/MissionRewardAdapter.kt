/*
 * Lists missions through ListAdapter, which diffs them with MISSION_REWARD_DIFF_CALLBACK. Each row
 * is inflated as a mission card and bound by MissionRewardItemViewHolder. The adapter holds no
 * state beyond three callbacks, and it passes all of them to every bind: one for info taking a
 * view and a message, one for the mission itself, and one for a reward item.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.writer_challenge.MissionResponseModel
import com.melnevex.tunwalai.android.databinding.MissionListItemBinding
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.viewholder.MissionRewardItemViewHolder
import com.melnevex.tunwalai.android.kotlin.getInflater

class MissionRewardAdapter(
    val onInfoClicked: (view: View, message: String) -> Unit,
    val onEventClicked: (mission: MissionResponseModel) -> Unit,
    val onRewardItemClicked: (itemSkuId: String, rewardImage: String) -> Unit,
) :
    ListAdapter<MissionResponseModel, RecyclerView.ViewHolder>(MISSION_REWARD_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = MissionListItemBinding.inflate(parent.context.getInflater(), parent, false)

        return MissionRewardItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MissionRewardItemViewHolder -> holder.bind(getItem(position), onInfoClicked, onEventClicked, onRewardItemClicked)
        }
    }
}
