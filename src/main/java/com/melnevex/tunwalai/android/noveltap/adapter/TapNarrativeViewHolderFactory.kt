package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

/**
 * Shared stateless factory; context and readerConfig may be null, but itemView must not be.
 */
object TapNarrativeViewHolderFactory : Function3<Context?, View, ReaderConfigV2?, TapNarrativeViewHolder> {
    override fun invoke(context: Context?, itemView: View, readerConfig: ReaderConfigV2?): TapNarrativeViewHolder =
        TapNarrativeViewHolder(context, itemView, readerConfig)
}
