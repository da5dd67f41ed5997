/*
 * Wraps the BubbleCancelCalledViewHolder constructor in a singleton function object, so it can
 * stand in for a three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder

object BubbleCancelCalledLeftViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleCancelCalledViewHolder {
    /**
     * Each call builds a new holder, and Kotlin callers cannot pass null for any argument.
     */
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleCancelCalledViewHolder {
        return BubbleCancelCalledViewHolder(mContext, root, readerConfigV2)
    }

}
