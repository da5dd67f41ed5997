/*
 * The end-of-chapter row used by NovelViewTapAdapter, built on the give-star layout. Its own
 * setInfo themes the row, hides both divider lines and prepares the give-star text. The ChatView
 * bubble overrides do nothing, and it has no content event.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.databinding.ChatViewGiveStarBinding
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.kotlin.gone

@SuppressLint("ViewConstructor")
class TapEndChapterViewHolder(context: Context, val binding: ChatViewGiveStarBinding, config: ReaderConfigV2) : ChatView(context, binding.root, config) {

    /**
     * currentChapterInfo is not read here. The adapter passes an empty CurrentChapterInfo and a
     * listener that does nothing.
     */
    fun setInfo(currentChapterInfo: CurrentChapterInfo?, giveStarListener: View.OnClickListener?) {
        invalidateTheme()
        binding.line1.gone()
        binding.line2.gone()
        binding.textViewGiveStar.text = context.getString(R.string.chat_text_give_star_in_view)
        // The text is set and then hidden. The click handler still goes onto the GONE view, so it
        // only fires if something makes the view visible again.
        binding.textViewGiveStar.visibility = View.GONE
        binding.textViewGiveStar.setOnClickListener { giveStarListener?.onClick(it) }
    }

    /**
     * This is a no-op, so the bubble binding from the base adapter leaves this row unchanged.
     */
    override fun setInfo(info: ContentEvent?, character: CharacterInfo?, isShowTyping: Boolean) {
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent?>) {}

    /**
     * Returns null because this row stands for no chat event.
     */
    override fun getContentEvent(): ContentEvent? {
        return null
    }

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String?>) {
    }

    override fun clearImage() {
    }

}
