package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

/**
 * A distinct object from the other social factories, despite identical behaviour.
 */
object TapTwitterRightViewHolderFactory : Function3<Context, View, ReaderConfigV2, TapSocialViewHolder> {
    override fun invoke(p0: Context, p1: View, p2: ReaderConfigV2): TapSocialViewHolder =
        TapSocialViewHolder(p0, p1, p2)
}
