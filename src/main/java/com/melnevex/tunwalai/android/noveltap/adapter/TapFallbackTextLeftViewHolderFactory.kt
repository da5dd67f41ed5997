package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder

/**
 * Third factory with this nullable signature; every call builds a separate holder from context,
 * itemView and readerConfig.
 */
object TapFallbackTextLeftViewHolderFactory :
    Function3<Context?, View?, ReaderConfigV2?, BubbleTextLeftViewHolder> {
    override fun invoke(context: Context?, itemView: View?, readerConfig: ReaderConfigV2?): BubbleTextLeftViewHolder =
        BubbleTextLeftViewHolder(context, itemView, readerConfig)
}
