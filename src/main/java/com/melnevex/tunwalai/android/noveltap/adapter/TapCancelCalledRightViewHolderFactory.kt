package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder

/**
 * Mirrors TapCancelCalledLeftViewHolderFactory; it is a distinct object, so identity checks
 * against it differ.
 */
object TapCancelCalledRightViewHolderFactory :
    Function3<Context, View, ReaderConfigV2, BubbleCancelCalledViewHolder> {
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): BubbleCancelCalledViewHolder =
        BubbleCancelCalledViewHolder(context, itemView, readerConfig)
}
