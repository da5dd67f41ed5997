/*
 * Builds the same holder type as BubbleImageRightViewHolderFactory, but as its own singleton it
 * stays distinct when compared by identity or used as a key.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageRightViewHolder

object BubbleImageRightViewHolderFactory2 : (Context?, View?, ReaderConfigV2?) -> BubbleImageRightViewHolder {
    /**
     * Nullable arguments go unchanged to a freshly created holder.
     */
    override fun invoke(mContext: Context?, root: View?, readerConfigV2: ReaderConfigV2?): BubbleImageRightViewHolder {
        return BubbleImageRightViewHolder(mContext, root, readerConfigV2)
    }
}
