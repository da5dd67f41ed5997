/*
 * Wraps BubbleCalledViewHolder construction in a Function3 singleton that holds no state, so it
 * can be passed as a plain function value.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder

object TapCalledLeftViewHolderFactory :
    Function3<Context, View, ReaderConfigV2, BubbleCalledViewHolder> {
    /**
     * All three arguments are non-null, and a new holder is built on each call.
     */
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): BubbleCalledViewHolder =
        BubbleCalledViewHolder(context, itemView, readerConfig)
}
