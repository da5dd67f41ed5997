/*
 * Builds left-side YouTube bubble holders through a singleton that is itself a Function3, so it
 * can be used wherever a builder lambda is accepted.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeLeftViewHolder

/**
 * Arguments must be non-null; unlike the text-bubble factories, nulls are not forwarded.
 */
object TapYoutubeLeftViewHolderFactory :
    Function3<Context, View, ReaderConfigV2, BubbleYoutubeLeftViewHolder> {
    /**
     * Forwards the context, view and config unchanged, in that order.
     */
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): BubbleYoutubeLeftViewHolder =
        BubbleYoutubeLeftViewHolder(context, itemView, readerConfig)
}
