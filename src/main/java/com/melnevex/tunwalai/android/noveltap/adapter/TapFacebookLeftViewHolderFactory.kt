package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

/**
 * Holds no state; a null context, view or config throws before construction.
 */
object TapFacebookLeftViewHolderFactory : Function3<Context, View, ReaderConfigV2, TapSocialViewHolder> {
    override fun invoke(p0: Context, p1: View, p2: ReaderConfigV2): TapSocialViewHolder =
        TapSocialViewHolder(p0, p1, p2)
}
