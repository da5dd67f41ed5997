/*
 * Binds one MissionResponseModel to a recycled row. In each branch, bind sets every view and
 * listener it touches, both on and off, so nothing carries over from an earlier mission. Three
 * callbacks are passed in and wired only where the data allows them: the title opens a note,
 * reward slots report their item, and the claim button reports the mission. The status value
 * chooses between a dimmed look with an overlay and the normal look. The claim button's state
 * comes from status, progress and isEnable together.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.viewholder

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.writer_challenge.MissionResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.MissionListItemBinding

/**
 * One mission row: its image and title, the progress towards the task count, up to three reward
 * items and the claim button. Status follows the event rows: 0 open, 1 claimed, 2 not achieved,
 * 3 ended; only an open mission whose task is complete can be claimed.
 */
class MissionRewardItemViewHolder(
    private val binding: MissionListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        mission: MissionResponseModel,
        onInfoClicked: (view: View, message: String) -> Unit,
        onEventClicked: (mission: MissionResponseModel) -> Unit,
        onRewardItemClicked: (itemSkuId: String, rewardImage: String) -> Unit,
    ) {
        binding.textViewTaskTitle.text = mission.title
        // Glide loads the mission image into imageViewTask on every bind.
        Glide.with(itemView).load(mission.imageUrl).into(binding.imageViewTask)

        // The note, when there is one, opens from the title.
        val note = mission.note
        // A null or blank note also clears the listener, so a reused row cannot open the previous
        // mission's note.
        if (note.isNullOrBlank()) {
            binding.textViewTaskTitle.setOnClickListener(null)
        } else {
            binding.textViewTaskTitle.setOnClickListener { onInfoClicked(it, note) }
        }

        // Progress is capped at the target: with taskCount 7 and taskToCompleted 5, the bar is
        // full and the text reads "5/5".
        binding.progress.max = mission.taskToCompleted
        binding.progress.progress = mission.taskCount.coerceAtMost(mission.taskToCompleted)
        binding.tvProgress.text = "${mission.taskCount.coerceAtMost(mission.taskToCompleted)}/${mission.taskToCompleted}"

        // Every slot is set on each bind, because a recycled row may still show an earlier mission's
        // rewards.
        val slots = listOf(
            Triple(binding.layoutReward1, binding.ivType1, binding.tvType1),
            Triple(binding.layoutReward2, binding.ivType2, binding.tvType2),
            Triple(binding.layoutReward3, binding.ivType3, binding.tvType3),
        )
        // Slot index 0 to 2 picks the reward at the same index, so rewards after the third are
        // never shown.
        slots.forEachIndexed { index, (layout, image, text) ->
            bindReward(mission, index, layout, image, text, onRewardItemClicked)
        }

        // The background is set again on each bind, so a reused row starts from the same drawable.
        binding.buttonClaimReward.setBackgroundDrawable(
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_check_reward)
        )
        when (mission.status) {
            // Status 2 shows the not-achieved overlay and status 3 shows the ended one; in both
            // cases the image is drawn at 35% alpha and fully desaturated.
            2, 3 -> {
                binding.foregroundImageView.foreground = ContextCompat.getDrawable(
                    itemView.context,
                    if (mission.status == 2) R.drawable.ic_claim_not_success else R.drawable.ic_claim_end
                )
                binding.imageViewTask.alpha = 0.35f
                binding.imageViewTask.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            }
            else -> {
                // Undoes the overlay, alpha and filter a reused row may still carry from a status
                // 2 or 3 mission.
                binding.foregroundImageView.foreground = null
                binding.imageViewTask.alpha = 1f
                binding.imageViewTask.clearColorFilter()
            }
        }

        // A null isEnable counts as enabled. Example: status 0, taskCount 3, taskToCompleted 3 and
        // isEnable null can be claimed; the same values with status 1 cannot.
        val canClaim = mission.status == 0 && mission.taskCount >= mission.taskToCompleted && mission.isEnable != false
        binding.buttonClaimReward.isEnabled = canClaim
        if (canClaim) {
            binding.buttonClaimReward.setOnClickListener { onEventClicked(mission) }
        } else {
            binding.buttonClaimReward.setOnClickListener(null)
        }
    }

    private fun bindReward(
        mission: MissionResponseModel,
        index: Int,
        layout: LinearLayout,
        image: ImageView,
        text: TextView,
        onRewardItemClicked: (itemSkuId: String, rewardImage: String) -> Unit,
    ) {
        // getOrNull gives null past the end of the list, and the slot is then hidden with its
        // listener removed.
        val reward = mission.rewardItems.getOrNull(index)
        if (reward == null) {
            layout.visibility = View.GONE
            layout.setOnClickListener(null)
            return
        }
        layout.visibility = View.VISIBLE
        Glide.with(itemView).load(reward.imageUrl).into(image)
        text.text = reward.amountDisplay
        // Reports the item's SKU id as a string, together with its image URL.
        layout.setOnClickListener { onRewardItemClicked(reward.itemSkuId.toString(), reward.imageUrl) }
    }
}
