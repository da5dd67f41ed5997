/*
 * Supplies right-side YouTube bubble holders through a stateless Function3 singleton over a
 * context, an item view and a reader config.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeRightViewHolder

/**
 * Non-null context, view and config required; each invoke yields a fresh
 * BubbleYoutubeRightViewHolder.
 */
object TapYoutubeRightViewHolderFactory :
    Function3<Context, View, ReaderConfigV2, BubbleYoutubeRightViewHolder> {
    /**
     * The side comes from the holder class, BubbleYoutubeRightViewHolder, not from an argument.
     */
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): BubbleYoutubeRightViewHolder =
        BubbleYoutubeRightViewHolder(context, itemView, readerConfig)
}
