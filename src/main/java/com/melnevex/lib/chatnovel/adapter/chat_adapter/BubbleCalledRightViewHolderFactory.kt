package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder

/**
 * Mirrors BubbleCalledLeftViewHolderFactory exactly. As a separate object, identity comparisons
 * keep the two apart.
 */
object BubbleCalledRightViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleCalledViewHolder {
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleCalledViewHolder {
        return BubbleCalledViewHolder(mContext, root, readerConfigV2)
    }

}
