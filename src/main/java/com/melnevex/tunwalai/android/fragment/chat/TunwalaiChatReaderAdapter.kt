/*
 * Extends the library chat reader adapter with a writer-note bubble and a tip button on the
 * chapter-end bubble. One lazily built ContentEvent stands for the writer note: addWriterNote puts
 * text into it and appends it, and setWriterProfile later finds it in the event list by indexOf
 * and refreshes that row. When a row binds, the stored profile and listeners are passed to
 * WriterNoteViewHolder. Tip-button visibility is kept in a flag and applied whenever the
 * chapter-end row binds.
 */
package com.melnevex.tunwalai.android.fragment.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding

class TunwalaiChatReaderAdapter(
        context: Context, listCharacter: MutableList<CharacterInfo>, bannerAdsStorage: BannerAdsStorage, readerConfig: ReaderConfigV2
) : ReaderViewChatAdapter(context, listCharacter, bannerAdsStorage, readerConfig) {

    /**
     * The same instance is reused on every addWriterNote call, so each call replaces its text, and
     * setWriterProfile finds it by identity in contentEventList.
     */
    private val writerNoteContentEvent: ContentEvent by lazy {
        ContentEvent().apply {
            senderId = 0
            type = "writer_note"
            content = ContentInfo().apply {
                type = "writer_note"
            }
        }
    }

    private var isTipButtonVisible = false
    private var mFollowClickListener: ((Boolean) -> Unit)? = null
    private var mWriterInfoModel: WriterProfileDetailModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val bubbleType = getBubbleType(viewType)
        // Writer notes get their own layout wrapped in a ChatViewHolder; every other view type is
        // built by the base adapter.
        if (bubbleType == BubbleType.WRITER_NOTE) {
            val binding = VhWriterNoteBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChatViewHolder(WriterNoteViewHolder(parent.context, binding, mReaderTheme), mReaderTheme)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // The base binding runs first, so the profile binding and button setup below take
        // precedence over whatever it set on these rows.
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == BubbleType.WRITER_NOTE.type) {
            (holder.chatView as WriterNoteViewHolder).let {
                // Until setWriterProfile has been called the note shows without writer details;
                // that call later rebinds this row.
                if (mWriterInfoModel != null) {
                    it.bind(mWriterInfoModel!!, mWriterClickListener, mFollowClickListener)
                }
            }
        }
        if (holder.itemViewType == BubbleType.CHAPTER_END.type) {
            // The chapter-end layout must contain tvEndChapter, or the !! throws; its button is
            // relabelled as a tip button here.
            val button: Button = holder.itemView.findViewById<Button>(R.id.tvEndChapter)!!
            button.visibility = if (isTipButtonVisible) View.VISIBLE else View.GONE
            button.setText(R.string.tip_writer)
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_gift_tip, 0, 0, 0)
        }
    }

    fun clearShareView() {
        // Setting the position to -1 before the refresh means the old row rebinds without its
        // share view.
        val oldPosition: Int = mCurrentShareViewPosition
        mCurrentShareViewPosition = -1
        notifyItemChanged(oldPosition)
    }

    fun setWriterProfile(writerInfoModel: WriterProfileDetailModel) {
        this.mWriterInfoModel = writerInfoModel
        val contentEventPosition = contentEventList.indexOf(writerNoteContentEvent)
        if (contentEventPosition != -1) {
            // Adapter rows include the top banner ads ahead of the content events, so event index
            // 3 with 2 top ads refreshes row 5.
            notifyItemChanged(contentEventPosition + bannerAdsStorage.getTopAdsCount())
        }
    }

    fun addWriterNote(writerNote: String, isPlaySound: Boolean = true) {
        writerNoteContentEvent.content.text = writerNote
        addContentEvent(writerNoteContentEvent, isPlaySound)
    }

    fun setOnFollowWriterClickListener(listener: (Boolean) -> Unit) {
        mFollowClickListener = listener
    }

    fun setTipButtonVisible(isVisible: Boolean) {
        isTipButtonVisible = isVisible
        // Before the reader has ended, the flag is only stored and takes effect when the
        // chapter-end row next binds.
        if (isEnded) {
            notifyItemChanged(lastPosition)
        }
    }
}
