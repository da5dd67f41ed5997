/*
 * Binds one row for another member's comment. It switches between a deleted-sender look and a
 * normal look, then fills in the message text and time through helpers of FanBoardChatViewHolder.
 * Avatar taps and message long presses go to the adapter's Delegate.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface

import androidx.core.content.ContextCompat

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatLeftItemBinding
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.UserStorage

class FanBoardChatLeftViewHolder(val binding: VhFanBoardChatLeftItemBinding) : FanBoardChatViewHolder(binding.root) {

    fun bind(data: FanBoardCommentModel, delegate: FanBoardChatListAdapter.Delegate) {
        val senderName = data.senderName
        // Each branch sets the name style, avatar and listeners again, because a recycled holder
        // keeps whatever the previous bind left on its views.
        if (data.isSenderDeleted) {
            binding.textViewName.apply {
                setSenderName(this, itemView.context.getString(com.melnevex.shared.models.R.string.deleted_account))
                binding.textViewName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray600))
                setTypeface(typeface, Typeface.ITALIC)
            }
            binding.imageViewAvatar.apply {
                setImageUrl(null)
                setDisable()
                // Clearing the listeners keeps a deleted sender's row from opening a profile or a
                // comment menu left over from an earlier bind.
                setOnClickListener(null)
            }
            binding.textViewMessage.setOnClickListener(null)
            binding.textViewMessage.setOnLongClickListener(null)
        } else {
            binding.textViewName.apply {
                setSenderName(this, senderName)
                // Resets the italic style that a deleted-sender bind may have left on this view.
                setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
                binding.textViewName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900));
            }
            binding.imageViewAvatar.apply {
                setImageAvatar(this, data, false)
                setOnClickListener {
                    // Tapping one's own avatar does nothing.
                    if (data.senderId != UserStorage.memberIdOrNull) {
                        delegate.onProfileClicked(data.senderId)
                    }
                }
            }
            // The listener returns the delegate's result, so a true answer consumes the long
            // press.
            binding.textViewMessage.setOnLongClickListener {
                delegate.onOtherCommentClicked(data.senderId);
            }
        }
        binding.textViewMessage.apply {
            setMessage(this, data)
        }
        binding.textViewTime.apply {
            setSendingTime(this, data.date)
        }
    }

}
