/*
 * Binds a narration bubble that has no speaker. setInfo keeps the event for getContentEvent and
 * shows only its text. The bubble-click, avatar-click and clearImage hooks are left empty, so
 * binding never touches listeners or images. applyTheme only swaps the text's background drawable
 * according to the theme.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

class BubbleNarrativeViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {
    private val textViewMessage: TextView = itemView.findViewById<TextView>(R.id.textView_bubbleNarrative)!!
    /**
     * Null until the first setInfo, and then holds the last bound event.
     */
    private var mContentInfo: ContentEvent? = null

    init {
        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent,
                         character: CharacterInfo?,
                         isShowTyping: Boolean) {
        mContentInfo = info
        // Null or empty text clears the view, so no earlier text is left behind.
        if (!TextUtils.isEmpty(info.content.text)) {
            textViewMessage.text = info.content.text
        } else {
            textViewMessage.text = ""
        }
    }

    override fun getContentEvent(): ContentEvent? {
        return mContentInfo
    }

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        //Flow do nothing
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {
        //Flow do nothing
    }

    override fun clearImage() {}

    /**
     * GRAY, DARK and DEFAULT share one background, and every other value, including null, gets the
     * light variant. Unlike the GIF holder, this override does not call super.applyTheme.
     */
    override fun applyTheme(theme: Theme?) {
        when (theme) {
            Theme.GRAY,
            Theme.DARK,
            Theme.DEFAULT -> textViewMessage.setBackgroundResource(R.drawable.bg_round_grey_narrative)

            else -> textViewMessage.setBackgroundResource(R.drawable.bg_round_grey_narrative_light)
        }
    }
}
