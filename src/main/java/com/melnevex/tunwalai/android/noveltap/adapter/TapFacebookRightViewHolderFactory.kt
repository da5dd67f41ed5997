/*
 * Builds TapSocialViewHolder the same way as its left-hand counterpart, but as a distinct object,
 * so reference comparisons between the two differ.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

object TapFacebookRightViewHolderFactory : Function3<Context, View, ReaderConfigV2, TapSocialViewHolder> {
    override fun invoke(context: Context, itemView: View, readerConfig: ReaderConfigV2): TapSocialViewHolder =
        TapSocialViewHolder(context, itemView, readerConfig)
}
