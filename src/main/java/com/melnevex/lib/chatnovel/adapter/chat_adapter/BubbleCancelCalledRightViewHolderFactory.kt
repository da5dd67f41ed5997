package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder

/**
 * Behaves like BubbleCancelCalledLeftViewHolderFactory. As a separate object, it stays distinct
 * when used as a key or compared.
 */
object BubbleCancelCalledRightViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleCancelCalledViewHolder {
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleCancelCalledViewHolder {
        return BubbleCancelCalledViewHolder(mContext, root, readerConfigV2)
    }

}
