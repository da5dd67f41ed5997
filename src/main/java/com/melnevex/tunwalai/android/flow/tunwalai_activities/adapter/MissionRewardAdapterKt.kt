/*
 * Diffs MissionResponseModel lists for MissionRewardAdapter. Rows are matched by taskId and
 * rebound only when the matched models are not equal, so the model's equals decides which rows
 * redraw.
 */
@file:JvmName("MissionRewardAdapterKt")

package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.writer_challenge.MissionResponseModel

val MISSION_REWARD_DIFF_CALLBACK: DiffUtil.ItemCallback<MissionResponseModel> = object :
    DiffUtil.ItemCallback<MissionResponseModel>() {
    override fun areItemsTheSame(oldItem: MissionResponseModel, newItem: MissionResponseModel): Boolean {
        return oldItem.taskId == newItem.taskId
    }

    override fun areContentsTheSame(oldItem: MissionResponseModel, newItem: MissionResponseModel): Boolean {
        return oldItem == newItem
    }
}
