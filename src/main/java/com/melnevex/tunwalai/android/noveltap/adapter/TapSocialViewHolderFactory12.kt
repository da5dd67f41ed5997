/*
 * Creates TapSocialViewHolder from another Function3 singleton with no fields. It behaves like
 * TapSocialViewHolderFactory13, but the two are separate objects.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

object TapSocialViewHolderFactory12 : Function3<Context, View, ReaderConfigV2, TapSocialViewHolder> {
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): TapSocialViewHolder =
        TapSocialViewHolder(context, itemView, readerConfig)
}
