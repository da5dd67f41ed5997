@file:JvmName("WriterChallengeEventAdapterKt")

package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.writer_challenge.FragmentRedemptionEventResponseModel

/**
 * Events are matched by id, so a row is updated in place. It is rebound only when == finds
 * another field changed.
 */
val WRITER_CHALLENGE_EVENT_DIFF_CALLBACK: DiffUtil.ItemCallback<FragmentRedemptionEventResponseModel> = object :
    DiffUtil.ItemCallback<FragmentRedemptionEventResponseModel>() {
    override fun areItemsTheSame(oldItem: FragmentRedemptionEventResponseModel, newItem: FragmentRedemptionEventResponseModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: FragmentRedemptionEventResponseModel, newItem: FragmentRedemptionEventResponseModel): Boolean {
        return oldItem == newItem
    }
}
