/*
 * Wraps the BubbleImageLeftViewHolder constructor in a singleton function object usable as a
 * three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageLeftViewHolder

object BubbleImageLeftViewHolderFactory : (Context?, View?, ReaderConfigV2?) -> BubbleImageLeftViewHolder {
    /**
     * All arguments may be null and go to the constructor unchanged; every call makes a new
     * holder.
     */
    override fun invoke(mContext: Context?, root: View?, readerConfigV2: ReaderConfigV2?): BubbleImageLeftViewHolder {
        return BubbleImageLeftViewHolder(mContext, root, readerConfigV2)
    }
}
