/*
 * Wraps the BubbleAdsBannerRightViewHolder constructor in a singleton function object, so it can
 * be passed wherever a three-argument holder factory is expected.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerRightViewHolder

object BubbleAdsBannerRightViewHolderFactory : (Context?, View?, ReaderConfigV2?) -> BubbleAdsBannerRightViewHolder {
    /**
     * All three arguments are nullable and go to the constructor unchanged; each call yields a
     * fresh holder.
     */
    override fun invoke(mContext: Context?, root: View?, readerConfigV2: ReaderConfigV2?): BubbleAdsBannerRightViewHolder {
        return BubbleAdsBannerRightViewHolder(mContext, root, readerConfigV2)
    }
}
