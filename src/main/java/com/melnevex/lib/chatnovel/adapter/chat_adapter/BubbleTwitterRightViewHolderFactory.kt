package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTwitterViewHolder

/**
 * Behaves like BubbleTwitterLeftViewHolderFactory but is a distinct object, so the two never
 * compare equal by identity.
 */
object BubbleTwitterRightViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleTwitterViewHolder {
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleTwitterViewHolder {
        return BubbleTwitterViewHolder(mContext, root, readerConfigV2)
    }
}
