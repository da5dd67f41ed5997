/*
 * Builds gif bubble view holders through a singleton that is itself a three-argument function, so
 * it can be used wherever a builder lambda is taken.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder

/**
 * Stateless factory; a null argument fails the parameter check before construction.
 */
object TapGifLeftViewHolderFactory : Function3<Context, View, ReaderConfigV2, BubbleGifViewHolder> {
    /**
     * Passes all three arguments on unchanged and in order.
     */
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): BubbleGifViewHolder =
        BubbleGifViewHolder(context, itemView, readerConfig)
}
