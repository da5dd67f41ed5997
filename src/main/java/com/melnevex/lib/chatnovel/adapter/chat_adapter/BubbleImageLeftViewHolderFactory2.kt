/*
 * Builds the same holder type as BubbleImageLeftViewHolderFactory, but as its own singleton it
 * stays distinct when compared by identity or used as a key.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageLeftViewHolder

object BubbleImageLeftViewHolderFactory2 : (Context?, View?, ReaderConfigV2?) -> BubbleImageLeftViewHolder {
    /**
     * Nullable arguments are forwarded unchanged to a newly created holder.
     */
    override fun invoke(mContext: Context?, root: View?, readerConfigV2: ReaderConfigV2?): BubbleImageLeftViewHolder {
        return BubbleImageLeftViewHolder(mContext, root, readerConfigV2)
    }
}
