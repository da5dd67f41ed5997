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
    override fun invoke(p0: Context, p1: View, p2: ReaderConfigV2): BubbleYoutubeRightViewHolder =
        BubbleYoutubeRightViewHolder(p0, p1, p2)
}
