/*
 * Builds the same holder type as BubbleTextLeftViewHolderFactory and
 * BubbleFallbackTextLeftViewHolderFactory, but as its own singleton it is never identical to
 * either.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder

object BubbleTextLeftViewHolderFactory3 : (Context?, View?, ReaderConfigV2?) -> BubbleTextLeftViewHolder {
    /**
     * Nullable arguments pass straight to a newly created holder.
     */
    override fun invoke(mContext: Context?, root: View?, readerConfigV2: ReaderConfigV2?): BubbleTextLeftViewHolder {
        return BubbleTextLeftViewHolder(mContext, root, readerConfigV2)
    }
}
