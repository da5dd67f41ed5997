package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

/**
 * Same shape as TapImageLeftViewHolderFactory; all three arguments must be non-null.
 */
object TapImageRightViewHolderFactory : Function3<Context, View, ReaderConfigV2, TapImageViewHolder> {
    override fun invoke(p0: Context, p1: View, p2: ReaderConfigV2): TapImageViewHolder =
        TapImageViewHolder(p0, p1, p2)
}
