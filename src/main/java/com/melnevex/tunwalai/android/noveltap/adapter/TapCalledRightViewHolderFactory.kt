/*
 * Builds BubbleCalledViewHolder through a second Function3 singleton with no fields. Its signature
 * matches TapCalledLeftViewHolderFactory, so either one fits the same function-typed slot.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder

/**
 * Repeats the behaviour of TapCalledLeftViewHolderFactory under a separate singleton identity.
 */
object TapCalledRightViewHolderFactory :
    Function3<Context, View, ReaderConfigV2, BubbleCalledViewHolder> {
    /**
     * Arguments go to the constructor in the order received, with no null handling, because the
     * parameter types already exclude null.
     */
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): BubbleCalledViewHolder =
        BubbleCalledViewHolder(context, itemView, readerConfig)
}
