/*
 * Repeats its left-hand counterpart's TapSocialViewHolder construction as a separate singleton, so
 * it is never the same object as that factory.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

object TapTwitterRightViewHolderFactory : Function3<Context, View, ReaderConfigV2, TapSocialViewHolder> {
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): TapSocialViewHolder =
        TapSocialViewHolder(context, itemView, readerConfig)
}
