package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder

/**
 * All arguments are non-null; one fresh BubbleCancelCalledViewHolder per invoke, with nothing
 * cached.
 */
object TapCancelCalledLeftViewHolderFactory :
    Function3<Context, View, ReaderConfigV2, BubbleCancelCalledViewHolder> {
    override fun invoke(p0: Context, p1: View, p2: ReaderConfigV2): BubbleCancelCalledViewHolder =
        BubbleCancelCalledViewHolder(p0, p1, p2)
}
