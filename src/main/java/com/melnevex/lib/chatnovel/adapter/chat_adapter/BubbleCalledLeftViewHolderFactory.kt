/*
 * Wraps the BubbleCalledViewHolder constructor in a singleton function object that can be passed
 * as a three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder

object BubbleCalledLeftViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleCalledViewHolder {
    /**
     * Non-null parameter types keep Kotlin callers from passing null; each call creates a new
     * holder.
     */
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleCalledViewHolder {
        return BubbleCalledViewHolder(mContext, root, readerConfigV2)
    }

}
