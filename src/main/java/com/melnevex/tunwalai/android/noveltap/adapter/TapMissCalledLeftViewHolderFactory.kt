/*
 * Wraps BubbleMissCalledViewHolder construction in a Function3 singleton that holds no state,
 * usable anywhere a three-argument holder function is expected.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleMissCalledViewHolder

object TapMissCalledLeftViewHolderFactory :
    Function3<Context, View, ReaderConfigV2, BubbleMissCalledViewHolder> {
    /**
     * Context, itemView and readerConfig are all non-null and are passed through unchanged.
     */
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): BubbleMissCalledViewHolder =
        BubbleMissCalledViewHolder(context, itemView, readerConfig)
}
