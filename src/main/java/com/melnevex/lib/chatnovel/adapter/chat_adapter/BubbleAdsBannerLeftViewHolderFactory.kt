/*
 * Wraps the BubbleAdsBannerLeftViewHolder constructor in a singleton function object, so it can be
 * passed wherever a three-argument holder factory is expected.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerLeftViewHolder

object BubbleAdsBannerLeftViewHolderFactory : (Context, View?, ReaderConfigV2) -> BubbleAdsBannerLeftViewHolder {
    /**
     * Only root may be null here, and it is forwarded as is; each call builds a new holder.
     */
    override fun invoke(mContext: Context, root: View?, readerConfigV2: ReaderConfigV2): BubbleAdsBannerLeftViewHolder {
        return BubbleAdsBannerLeftViewHolder(mContext, root, readerConfigV2)
    }
}
