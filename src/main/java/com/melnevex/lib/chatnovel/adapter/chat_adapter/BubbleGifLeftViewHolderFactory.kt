/*
 * Wraps the BubbleGifViewHolder constructor in a singleton function object usable as a
 * three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder

object BubbleGifLeftViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleGifViewHolder {
    /**
     * Each call builds a new holder, and Kotlin callers cannot pass null arguments.
     */
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleGifViewHolder {
        return BubbleGifViewHolder(mContext, root, readerConfigV2)
    }

}
