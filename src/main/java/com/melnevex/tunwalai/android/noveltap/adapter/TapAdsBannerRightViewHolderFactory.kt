package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerRightViewHolder

/**
 * Unlike TapAdsBannerLeftViewHolderFactory, context and config may also be null here and are
 * forwarded unchecked.
 */
object TapAdsBannerRightViewHolderFactory :
    Function3<Context?, View?, ReaderConfigV2?, BubbleAdsBannerRightViewHolder> {
    override fun invoke(context: Context?, itemView: View?, readerConfig: ReaderConfigV2?): BubbleAdsBannerRightViewHolder =
        BubbleAdsBannerRightViewHolder(context, itemView, readerConfig)
}
