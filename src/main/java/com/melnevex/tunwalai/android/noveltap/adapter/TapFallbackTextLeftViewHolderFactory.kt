package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder

/**
 * Third factory with this nullable signature; every call builds a separate holder from p0, p1 and
 * p2.
 */
object TapFallbackTextLeftViewHolderFactory :
    Function3<Context?, View?, ReaderConfigV2?, BubbleTextLeftViewHolder> {
    override fun invoke(p0: Context?, p1: View?, p2: ReaderConfigV2?): BubbleTextLeftViewHolder =
        BubbleTextLeftViewHolder(p0, p1, p2)
}
