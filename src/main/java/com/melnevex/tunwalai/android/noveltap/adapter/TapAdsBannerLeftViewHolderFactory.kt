/*
 * Supplies BubbleAdsBannerLeftViewHolder instances through a Function3 singleton with no fields,
 * which forwards its arguments straight to the holder constructor.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerLeftViewHolder

object TapAdsBannerLeftViewHolderFactory :
    Function3<Context, View?, ReaderConfigV2, BubbleAdsBannerLeftViewHolder> {
    /**
     * Only itemView is nullable here. Kotlin rejects a null context or readerConfig at call sites,
     * and a Java caller passing null fails Kotlin's parameter null check on entry.
     */
    override fun invoke(context: Context, itemView: View?, readerConfig: ReaderConfigV2): BubbleAdsBannerLeftViewHolder =
        BubbleAdsBannerLeftViewHolder(context, itemView, readerConfig)
}
