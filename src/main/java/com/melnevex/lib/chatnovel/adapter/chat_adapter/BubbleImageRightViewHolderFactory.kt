/*
 * Wraps the BubbleImageRightViewHolder constructor in a singleton function object usable as a
 * three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageRightViewHolder

object BubbleImageRightViewHolderFactory : (Context?, View?, ReaderConfigV2?) -> BubbleImageRightViewHolder {
    /**
     * Every argument may be null and is forwarded as is; each call makes a new holder.
     */
    override fun invoke(mContext: Context?, root: View?, readerConfigV2: ReaderConfigV2?): BubbleImageRightViewHolder {
        return BubbleImageRightViewHolder(mContext, root, readerConfigV2)
    }
}
