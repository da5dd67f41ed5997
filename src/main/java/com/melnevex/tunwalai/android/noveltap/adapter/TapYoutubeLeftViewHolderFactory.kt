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
    override fun invoke(p0: Context, p1: View, p2: ReaderConfigV2): BubbleYoutubeLeftViewHolder =
        BubbleYoutubeLeftViewHolder(p0, p1, p2)
}
