package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

/**
 * Shared stateless factory; p0 and p2 may be null, but p1 must not be.
 */
object TapNarrativeViewHolderFactory : Function3<Context?, View, ReaderConfigV2?, TapNarrativeViewHolder> {
    override fun invoke(p0: Context?, p1: View, p2: ReaderConfigV2?): TapNarrativeViewHolder =
        TapNarrativeViewHolder(p0, p1, p2)
}
