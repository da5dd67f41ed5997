/*
 * Shows a finished-call bubble, reusing the image bubble's base binding and adding a call-duration
 * line. The body always shows the fixed talking drawable whatever the event holds, and setInfo
 * formats the event's timeSeconds into txtMessage.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

class BubbleCalledViewHolder(
    context: Context,
    itemView: View,
    readerConfig: ReaderConfigV2
) :
    BaseBubbleImageViewHolder(context, itemView, readerConfig) {

    val txtMessage: TextView = findViewById<TextView>(R.id.txt_message)!!

    override fun setInfo(
        info: ContentEvent,
        character: CharacterInfo,
        isShowTyping: Boolean
    ) {
        super.setInfo(info, character, isShowTyping)
        // Requires content and timeSeconds to be non-null; otherwise the !! throws during binding.
        // The base binding runs before the text is set.
        txtMessage.text = NumberFormatUtils.getTimeFormat(info.content?.timeSeconds!!)
    }

    override fun bindBody(info: ContentEvent?) {
        // The event is ignored: the drawable is fixed and scaled with fitCenter to keep the whole
        // icon visible.
        val request = ImageLoaderExtension
                .loadWithMetaSize(context, R.drawable.ic_talking_chat)
                .apply(RequestOptions.fitCenterTransform())
        request.intoImage(imageDisplay)
    }
}
