/*
 * Binds a right-side chat row the same way as the own-message holder, but keys on isSenderDeleted
 * and adds a tappable avatar. A deleted sender gets the anonymous name in gray italic and a
 * cleared, disabled avatar, and loses every listener on the message and avatar. Otherwise the row
 * shows the real name, the avatar with frame and badge, and a long-press that reports senderId
 * through onOtherCommentClicked. An avatar tap can open a profile. Message text and time always
 * come from the shared base helpers at the end.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatRightItemBinding
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.UserStorage

class FanBoardChatRightViewHolder(
    private val binding: VhFanBoardChatRightItemBinding
) : FanBoardChatViewHolder(binding.root) {
    fun bind(data: FanBoardCommentModel, delegate: FanBoardChatListAdapter.Delegate) {
        val senderName = data.senderName

        if (data.isSenderDeleted) {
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
            binding.textViewMessage.setOnClickListener(null)
            binding.textViewMessage.setOnLongClickListener(null)

            binding.imageViewAvatar.apply {
                setImageUrl(null)
                setDisable()
                // Clearing this listener matters because a recycled holder may still carry the
                // profile-opening listener from an earlier binding.
                setOnClickListener(null)
            }
        } else {
            setImageAvatar(binding.imageViewAvatar, data, true)
            setSenderName(binding.textViewName, senderName)
            binding.textViewName.setTypeface(Typeface.create(binding.textViewName.typeface, Typeface.NORMAL), Typeface.NORMAL)

            binding.textViewName.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorGray900
                )
            )

            binding.textViewMessage.setOnLongClickListener {
                delegate.onOtherCommentClicked(data.senderId)
            }

            binding.imageViewAvatar.setOnClickListener {
                // The signed-in member's own avatar does not open a profile
                if (data.senderId != UserStorage.getMemberIdOrNull()) {
                    delegate.onProfileClicked(data.senderId)
                }
            }
        }

        setMessage(binding.textViewMessage, data)
        setSendingTime(binding.textViewTime, data.date)
    }
}
