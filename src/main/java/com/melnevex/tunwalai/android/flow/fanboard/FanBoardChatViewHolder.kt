/*
 * Holds the binding helpers that the chat row holders call to fill avatar, message, sender name
 * and time views from a FanBoardCommentModel.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.view.ProfileFrameView
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

open class FanBoardChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun setImageAvatar(imageView: ProfileFrameView, data: FanBoardCommentModel, isOwner: Boolean) {
        imageView.setImageUrl(data.imageUrl)
        // Missing profileAssets or a null URL passes an empty string rather than null for the
        // frame and the badge.
        imageView.setFrameUrl(data.profileAssets?.profileFrameUrl ?: "")
        imageView.setBadgeUrl(data.profileAssets?.profileBadgeUrl ?: "")
    }

    fun setMessage(textView: TextView, data: FanBoardCommentModel) {
        textView.text = when {
            data.isDeleted -> textView.context.getString(R.string.tunwalai_chat_message_delete)
            else -> data.message
        }
        // The base typeface is reset to NORMAL first, so a reused view shows italic only for
        // deleted messages.
        textView.setTypeface(
            Typeface.create(textView.typeface, Typeface.NORMAL),
            if (data.isDeleted) Typeface.ITALIC else Typeface.NORMAL
        )
    }

    fun setSenderName(textView: TextView, name: String) {
        textView.text = name
    }

    fun setSendingTime(textView: TextView, date: OffsetDateTime) {
        val dateUtc = date.getUtcToZoneDefault()
        // HH:mm gives 24-hour time only, so a converted value of 9:07 pm shows as 21:07, with no
        // date.
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        textView.text = dateUtc.format(formatter)
    }
}
