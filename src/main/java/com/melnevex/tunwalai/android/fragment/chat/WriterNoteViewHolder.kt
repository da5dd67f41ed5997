/*
 * Chat bubble that shows a writer note with the writer's profile and follow control inside the
 * library's ChatView framework. setInfo draws the note text from the content event. bind, called
 * by the adapter after the base binding, supplies the profile and forwards writer and follow
 * clicks. The image and click hooks do nothing, and getContentEvent returns null, so this bubble
 * exposes no event to library code.
 */
package com.melnevex.tunwalai.android.fragment.chat

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding

@SuppressLint("ViewConstructor")
class WriterNoteViewHolder(context: Context, private val binding: VhWriterNoteBubbleBinding, readerConfig: ReaderConfigV2)
    : ChatView(context, binding.root, readerConfig) {

    override fun getContentEvent(): ContentEvent? = null

    override fun applyTheme(theme: Theme?) {
        super.applyTheme(theme)
        // Applied after the base theme so the note text takes the theme's name colour.
        binding.writerNoteView.setTextColor(themeTextName)
    }

    override fun setInfo(info: ContentEvent?, character: CharacterInfo?, isShowTyping: Boolean) {
        // The theme is refreshed before the text is set, so a reused view shows the current
        // theme's colours.
        invalidateTheme()
        binding.writerNoteView.setWriterNote(info?.content?.text)
    }

    override fun clearImage() {}

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>?) {}

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>?) {}

    fun bind(writerInfoModel: WriterProfileDetailModel, writerClickListener: View.OnClickListener?, followClickListener: ((Boolean) -> Unit)?) {
        binding.writerNoteView.setWriterProfile(writerInfoModel)
        // The outer listener always receives writerNoteView as the clicked view; with a null
        // listener the click is ignored.
        binding.writerNoteView.setOnWriterClickListener {
            writerClickListener?.onClick(binding.writerNoteView)
        }
        binding.writerNoteView.setOnFollowClickListener {
            // The follow state passes through unchanged and is dropped when no listener was given.
            followClickListener?.invoke(it)
        }
    }
}
