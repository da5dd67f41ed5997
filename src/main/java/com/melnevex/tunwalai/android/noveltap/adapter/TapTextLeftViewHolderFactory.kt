/*
 * Produces BubbleTextLeftViewHolder instances from a Function3 singleton that holds no state and
 * whose signature accepts null for every argument.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder

object TapTextLeftViewHolderFactory :
    Function3<Context?, View?, ReaderConfigV2?, BubbleTextLeftViewHolder> {
    /**
     * Whether a null argument is acceptable is left entirely to the BubbleTextLeftViewHolder
     * constructor.
     */
    override fun invoke(context: Context?, itemView: View?, readerConfig: ReaderConfigV2?): BubbleTextLeftViewHolder =
        BubbleTextLeftViewHolder(context, itemView, readerConfig)
}
