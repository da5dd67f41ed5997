/*
 * Gives gif bubble holders for the other side through a stateless Function3 singleton over a
 * context, an item view and a reader config.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder

/**
 * Behaves like TapGifLeftViewHolderFactory but is a separate singleton instance.
 */
object TapGifRightViewHolderFactory : Function3<Context, View, ReaderConfigV2, BubbleGifViewHolder> {
    /**
     * No side is passed, so the holder type matches the left factory's.
     */
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): BubbleGifViewHolder =
        BubbleGifViewHolder(context, itemView, readerConfig)
}
