package com.melnevex.tunwalai.android.noveltap.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.lib.chatnovel.adapter.chat_adapter.BaseChatActivityAdapter
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.tunwalai.android.R

/**
 * The bubbles of the tap reader (a novel shown one bubble per tap). The rows and their view types
 * are those of the chat adapter; narrative, picture and social bubbles get the tap reader's own
 * holders, the rest the chat bubbles. The reader also builds single bubbles outside any list with
 * createBubbleViewHolder.
 */
open class BaseNovelTapActivityAdapter(bannerAdsStorage: BannerAdsStorage, readerConfig: ReaderConfigV2) :
    BaseChatActivityAdapter(emptyList(), bannerAdsStorage, readerConfig) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return onCreateViewHolder_2(parent, viewType)
    }

    /** The holder of a view type; subclasses add their own rows and leave the rest here. */
    open fun onCreateViewHolder_2(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return ChatViewHolder(createBubbleViewHolder(parent, getBubbleType(viewType)), mReaderTheme)
    }

    /** Builds the bubble of a type from its layout, not yet attached to parent. */
    fun createBubbleViewHolder(parent: ViewGroup, bubbleType: BubbleType): ChatView {
        val context = parent.context
        val config = mReaderTheme
        fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, parent, false)
        return when (bubbleType) {
            BubbleType.NARRATIVE -> TapNarrativeViewHolderFactory(context, inflate(R.layout.tap_bubble_narrative), config)
            BubbleType.MESSAGE_LEFT -> TapTextLeftViewHolderFactory(context, inflate(R.layout.bubble_text_chat_left), config)
            BubbleType.MESSAGE_RIGHT -> TapTextRightViewHolderFactory(context, inflate(R.layout.bubble_text_chat_right), config)
            BubbleType.IMAGE_LEFT -> TapImageLeftViewHolderFactory(context, inflate(R.layout.tap_bubble_image), config)
            BubbleType.IMAGE_RIGHT -> TapImageRightViewHolderFactory(context, inflate(R.layout.tap_bubble_image), config)
            BubbleType.JOYSTAGRAM_LEFT -> TapJoystagramLeftViewHolderFactory(context, inflate(R.layout.tap_bubble_social), config)
            BubbleType.JOYSTAGRAM_RIGHT -> TapJoystagramRightViewHolderFactory(context, inflate(R.layout.tap_bubble_social), config)
            BubbleType.FACEBOOK_LEFT -> TapFacebookLeftViewHolderFactory(context, inflate(R.layout.tap_bubble_social), config)
            BubbleType.FACEBOOK_RIGHT -> TapFacebookRightViewHolderFactory(context, inflate(R.layout.tap_bubble_social), config)
            BubbleType.TWITTER_LEFT -> TapTwitterLeftViewHolderFactory(context, inflate(R.layout.tap_bubble_social), config)
            BubbleType.TWITTER_RIGHT -> TapTwitterRightViewHolderFactory(context, inflate(R.layout.tap_bubble_social), config)
            BubbleType.STICKER_LEFT -> BubbleStickerLeftViewHolder(context, inflate(R.layout.bubble_sticker_chat_left), config)
            BubbleType.STICKER_RIGHT -> BubbleStickerRightViewHolder(context, inflate(R.layout.bubble_sticker_chat_right), config)
            BubbleType.YOUTUBE_LEFT -> TapYoutubeLeftViewHolderFactory(context, inflate(R.layout.bubble_youtube_left), config)
            BubbleType.YOUTUBE_RIGHT -> TapYoutubeRightViewHolderFactory(context, inflate(R.layout.bubble_youtube_right), config)
            BubbleType.GIF_LEFT -> TapGifLeftViewHolderFactory(context, inflate(R.layout.bubble_gif_left), config)
            BubbleType.GIF_RIGHT -> TapGifRightViewHolderFactory(context, inflate(R.layout.bubble_gif_right), config)
            BubbleType.CALLED_LEFT -> TapCalledLeftViewHolderFactory(context, inflate(R.layout.bubble_image_with_text_chat_left), config)
            BubbleType.MISS_CALLED_LEFT -> TapMissCalledLeftViewHolderFactory(context, inflate(R.layout.bubble_image_with_text_chat_left), config)
            BubbleType.CANCEL_CALLED_LEFT -> TapCancelCalledLeftViewHolderFactory(context, inflate(R.layout.bubble_image_with_text_chat_left), config)
            BubbleType.CALLED_RIGHT -> TapCalledRightViewHolderFactory(context, inflate(R.layout.bubble_image_with_text_chat_right), config)
            BubbleType.MISS_CALLED_RIGHT -> TapMissCalledRightViewHolderFactory(context, inflate(R.layout.bubble_image_with_text_chat_right), config)
            BubbleType.CANCEL_CALLED_RIGHT -> TapCancelCalledRightViewHolderFactory(context, inflate(R.layout.bubble_image_with_text_chat_right), config)
            BubbleType.BANNER_BUBBLE_LEFT -> TapAdsBannerLeftViewHolderFactory(context, inflate(R.layout.bubble_ads_banner_left), config)
            BubbleType.BANNER_BUBBLE_RIGHT -> TapAdsBannerRightViewHolderFactory(context, inflate(R.layout.bubble_ads_banner_right), config)
            // A type without a tap bubble (chapter end, writer's note) is drawn as a left text bubble.
            else -> TapFallbackTextLeftViewHolderFactory(context, inflate(R.layout.bubble_text_chat_left), config)
        }
    }
}
