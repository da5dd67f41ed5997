/*
 * Creates TapImageViewHolder instances from a Function3 singleton with no fields, passing all
 * three non-null arguments to the holder constructor from this package.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

object TapImageLeftViewHolderFactory : Function3<Context, View, ReaderConfigV2, TapImageViewHolder> {
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): TapImageViewHolder =
        TapImageViewHolder(context, itemView, readerConfig)
}
