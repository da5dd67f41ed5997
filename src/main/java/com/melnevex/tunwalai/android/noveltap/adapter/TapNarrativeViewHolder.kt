/*
 * Shows a narration line as plain text. setInfo stores the event and copies its content text into
 * the message view, and getContentEvent hands the stored event back as a NovelTapContentEvent.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.widget.FixedFontTextView

class TapNarrativeViewHolder(
        context: Context?,
        itemView: View,
        readerConfig: ReaderConfigV2?
) : ChatView(context, itemView, readerConfig) {

    private val textViewMessage: FixedFontTextView
    private var mContentInfo: ContentEvent? = null

    override fun clearImage() {}
    /**
     * Null info, null content and empty text all set an empty string, so a recycled holder never
     * keeps the previous line.
     */
    override fun setInfo(info: ContentEvent?, character: CharacterInfo?, isShowTyping: Boolean) {
        mContentInfo = info
        val content = info?.content?.text
        if (content != null && !TextUtils.isEmpty(content)) {
            textViewMessage.text = info.content.text
        } else {
            textViewMessage.text = ""
        }
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>?) {}
    override fun getContentEvent(): NovelTapContentEvent? {
        // The stored event must be a NovelTapContentEvent or null. A null casts to null, and any
        // other type throws.
        return mContentInfo as NovelTapContentEvent?
    }

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>?) {}

    init {
        // Throws at construction if the layout has no textViewMessage.
        textViewMessage = itemView.findViewById(R.id.textViewMessage)!!
        invalidateTheme()
    }
}
