/*
 * Wraps the BubbleTextLeftViewHolder constructor in a singleton function object that is separate
 * from BubbleTextLeftViewHolderFactory, although both build the same holder type.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder

object BubbleFallbackTextLeftViewHolderFactory : (Context?, View?, ReaderConfigV2?) -> BubbleTextLeftViewHolder {
    /**
     * Nullable arguments are passed through untouched, and each call returns a new holder.
     */
    override fun invoke(mContext: Context?, root: View?, readerConfigV2: ReaderConfigV2?): BubbleTextLeftViewHolder {
        return BubbleTextLeftViewHolder(mContext, root, readerConfigV2)
    }
}
