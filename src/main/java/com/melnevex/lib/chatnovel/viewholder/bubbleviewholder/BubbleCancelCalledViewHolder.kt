/*
 * Shows an unanswered-call bubble on top of the image bubble base. bindBody ignores the event and
 * always shows the no-response drawable and the not-responded string, so every such bubble looks
 * the same.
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
import com.melnevex.shared.models.services.model.ContentEvent

class BubbleCancelCalledViewHolder(
    context: Context,
    itemView: View,
    readerConfig: ReaderConfigV2
) :
    BaseBubbleImageViewHolder(context, itemView, readerConfig) {

    val txtMessage: TextView = findViewById<TextView>(R.id.txt_message)!!


    override fun bindBody(info: ContentEvent?) {
        val request = ImageLoaderExtension
                .loadWithMetaSize(context, R.drawable.ic_no_response_chat)
                .apply(RequestOptions.fitCenterTransform())
        request.intoImage(imageDisplay)
        // The message text is set here, not in setInfo, so it is refreshed whenever the body is
        // bound.
        txtMessage.text = context.resources.getString(R.string.text_not_respond)
    }
}
