/*
 * A chat-list item that hosts an MREC ad view. It keeps the bound ContentEvent so clicks can
 * report it. clickBubble sends a tap to the ad once it has rendered, and to the stored item
 * listener otherwise.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.R

class TapAdsViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {

    var mInfo: ContentEvent? = null
    var listener: OnItemClickListener<ContentEvent>? = null

    init {
        // Applies the reader theme once, when the holder is built.
        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent?, character: CharacterInfo?, isShowTyping: Boolean) {
        // Only the event is kept. character and isShowTyping are ignored.
        mInfo = info
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>?) {
        listener = l
        if (l != null) {
            if (itemView != null) {
                // A null listener attaches no click handler, and a handler set earlier stays on
                // the view.
                itemView.setOnClickListener {
                    l.onClicked(contentEvent, adapterPosition)
                }
            }
        }
    }

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String?>?) {

    }

    override fun getContentEvent(): ContentEvent? {
        return mInfo
    }

    override fun clearImage() {
    }

    fun clickBubble() {
        // The !! throws if the layout has no viewAdsMREC view.
        val adsView = itemView.findViewById<ObMRECView>(R.id.viewAdsMREC)!!
        // Until the ad has rendered, the tap falls back to the listener, using the same event and
        // position as a direct item click.
        if (adsView.isRendered) {
            adsView.callClickAds()
        } else {
            listener?.onClicked(contentEvent, adapterPosition)
        }
    }
}
