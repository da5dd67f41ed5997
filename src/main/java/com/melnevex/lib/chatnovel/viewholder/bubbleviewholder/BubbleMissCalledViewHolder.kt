/*
 * Binds a missed-call bubble on top of the inherited image holder. bindBody always loads the same
 * bundled missed-call icon, fit-centered, into imageDisplay, and sets the fixed missed-call
 * string; the passed event is not read.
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

class BubbleMissCalledViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : BaseBubbleImageViewHolder(context, itemView, readerConfig) {
    /**
     * The !! makes construction throw if the layout has no txt_message view.
     */
    private val txtMessage: TextView = itemView.findViewById<TextView>(R.id.txt_message)!!


    override fun bindBody(info: ContentEvent?) {
        val builder = ImageLoaderExtension.loadWithMetaSize(context, R.drawable.ic_misscall_chat)
                .apply(RequestOptions.fitCenterTransform())
        builder.intoImage(imageDisplay)
        txtMessage.text = context.resources.getString(R.string.text_misscall)
    }
}
