/*
 * A chat-style reader adapter that swaps in its own end-of-chapter view and otherwise uses the
 * base adapter. When the end item is bound, it records that position and sets isEnded. Other items
 * show their share view only at mCurrentShareViewPosition.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melnevex.lib.chatnovel.databinding.ChatViewGiveStarBinding
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder

class NovelViewTapAdapter(bannerAdsStorage: BannerAdsStorage, readerConfig: ReaderConfigV2) : BaseNovelTapActivityAdapter(bannerAdsStorage, readerConfig) {

    var isEnded = false
    var endChapterPosition = 0
    var mReviewPlaceHolderText: String = ""
    var mCoverPlaceHolder: String = ""
    /**
     * -1 matches no adapter position, so no item shows its share view until this is set.
     */
    var mCurrentShareViewPosition = -1

    override fun onCreateViewHolder_2(parent: ViewGroup, viewType: Int): ChatViewHolder {
        Log.i(TAG, "onCreateViewHolder: $viewType")
        // Only the CHAPTER_END type is handled here. Every other view type comes from the base
        // adapter.
        return if (getBubbleType(viewType) == BubbleType.CHAPTER_END) {
            val item = TapEndChapterViewHolder(parent.context, ChatViewGiveStarBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false), mReaderTheme)
            ChatViewHolder(item, mReaderTheme)
        } else {
            super.onCreateViewHolder_2(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == BubbleType.CHAPTER_END.type) {
            // Binding the end item is what sets isEnded, so the flag turns true once the end row
            // has been bound and is never reset here.
            endChapterPosition = position
            (holder.chatView as TapEndChapterViewHolder).setInfo(CurrentChapterInfo()) {
            }
            isEnded = true
        } else {
            // Passing false also hides the share view on recycled holders that showed it at an
            // earlier position.
            holder.chatView.showShareView(mCurrentShareViewPosition == position)
        }
    }

    companion object {
        const val TAG = "ViewNovelTapAdapter"
    }
}
