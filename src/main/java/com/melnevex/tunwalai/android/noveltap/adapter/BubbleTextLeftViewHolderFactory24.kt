/*
 * Builds BubbleTextLeftViewHolder instances through a Function3 singleton with no fields, so one
 * shared object can be passed wherever a three-argument holder-building function is expected.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder

/**
 * Same nullable signature as TapTextLeftViewHolderFactory; nulls reach the holder constructor
 * unchecked.
 */
object BubbleTextLeftViewHolderFactory24 :
    Function3<Context?, View?, ReaderConfigV2?, BubbleTextLeftViewHolder> {
    /**
     * Each call constructs a new holder; nothing is cached or reused between calls.
     */
    override fun invoke(context: Context?, itemView: View?, readerConfig: ReaderConfigV2?): BubbleTextLeftViewHolder =
        BubbleTextLeftViewHolder(context, itemView, readerConfig)
}
