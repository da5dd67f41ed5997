/*
 * Builds missed-call bubble holders through a stateless singleton that implements Function3, so it
 * can be used wherever a builder lambda is taken.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleMissCalledViewHolder

/**
 * Mirrors TapMissCalledLeftViewHolderFactory; requires non-null arguments and returns a new
 * holder.
 */
object TapMissCalledRightViewHolderFactory :
    Function3<Context, View, ReaderConfigV2, BubbleMissCalledViewHolder> {
    /**
     * No side argument reaches the holder, so left and right yield the same holder type.
     */
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): BubbleMissCalledViewHolder =
        BubbleMissCalledViewHolder(context, itemView, readerConfig)
}
