/*
 * Wraps the BubbleTextLeftViewHolder constructor in a singleton function object usable as a
 * three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder

object BubbleTextLeftViewHolderFactory : (Context?, View?, ReaderConfigV2?) -> BubbleTextLeftViewHolder {
    /**
     * Arguments may be null and are forwarded unchanged; each call makes a new holder.
     */
    override fun invoke(mContext: Context?, root: View?, readerConfigV2: ReaderConfigV2?): BubbleTextLeftViewHolder {
        return BubbleTextLeftViewHolder(mContext, root, readerConfigV2)
    }
}
