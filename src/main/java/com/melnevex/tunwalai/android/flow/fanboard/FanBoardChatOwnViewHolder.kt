/*
 * Binds a chat row from a FanBoardCommentModel whose long-press reports to onOwnCommentClicked,
 * using the base holder's helpers for avatar, message and time. bind branches on isOwnerDeleted.
 * One branch shows the anonymous name in gray italic, a cleared and disabled avatar, and no
 * message listeners. The other shows the real name in normal gray text with the full avatar, and
 * wires the long-press. Message text and sending time are set after either branch.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatOwnItemBinding
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class FanBoardChatOwnViewHolder(
    private val binding: VhFanBoardChatOwnItemBinding
) : FanBoardChatViewHolder(binding.root) {

    fun bind(data: FanBoardCommentModel, delegate: FanBoardChatListAdapter.Delegate) {
        val senderName = data.senderName
        // Holders are recycled, so each branch sets name text, color, typeface and listeners again
        // instead of relying on the previous binding.
        if (data.isOwnerDeleted) {
            setSenderName(
                binding.textViewName,
                itemView.context.getString(com.melnevex.shared.models.R.string.tunwalai_fanboard_anonymous)
            )
            binding.textViewName.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorGray600
                )
            )
            binding.textViewName.setTypeface(binding.textViewName.typeface, Typeface.ITALIC)

            binding.imageViewAvatar.apply {
                setImageUrl(null)
                setDisable()
            }
            binding.textViewMessage.setOnClickListener(null)
            binding.textViewMessage.setOnLongClickListener(null)
        } else {
            setSenderName(binding.textViewName, senderName)
            // Typeface.create with NORMAL clears the italic a deleted-owner binding may have left
            // on this reused view.
            binding.textViewName.setTypeface(Typeface.create(binding.textViewName.typeface, Typeface.NORMAL), Typeface.NORMAL)
            binding.textViewName.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorGray900
                )
            )
            setImageAvatar(binding.imageViewAvatar, data, true)
            // The lambda returns the delegate's Boolean, which tells Android whether the
            // long-press was consumed.
            binding.textViewMessage.setOnLongClickListener {
                delegate.onOwnCommentClicked(data.id, data.message, data.isDeleted)
            }
        }
        setMessage(binding.textViewMessage, data)
        setSendingTime(binding.textViewTime, data.date)
    }
}
