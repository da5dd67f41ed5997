package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder

/**
 * Stateless factory; a null argument fails the parameter check before construction.
 */
object TapGifLeftViewHolderFactory : Function3<Context, View, ReaderConfigV2, BubbleGifViewHolder> {
    override fun invoke(p0: Context, p1: View, p2: ReaderConfigV2): BubbleGifViewHolder =
        BubbleGifViewHolder(p0, p1, p2)
}
