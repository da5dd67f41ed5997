package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder

/**
 * Returns the same holder type as BubbleGifLeftViewHolderFactory, but is its own singleton with
 * separate identity.
 */
object BubbleGifRightViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleGifViewHolder {
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleGifViewHolder {
        return BubbleGifViewHolder(mContext, root, readerConfigV2)
    }
}
