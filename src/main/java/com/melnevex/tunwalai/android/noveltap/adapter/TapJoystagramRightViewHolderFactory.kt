package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

/**
 * Behaves like TapJoystagramLeftViewHolderFactory but is a separate instance, so identity
 * comparisons differ.
 */
object TapJoystagramRightViewHolderFactory : Function3<Context, View, ReaderConfigV2, TapSocialViewHolder> {
    override fun invoke(p0: Context, p1: View, p2: ReaderConfigV2): TapSocialViewHolder =
        TapSocialViewHolder(p0, p1, p2)
}
