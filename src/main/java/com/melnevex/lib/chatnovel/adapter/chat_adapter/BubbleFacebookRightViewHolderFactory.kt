/*
 * Wraps the BubbleFacebookRightViewHolder constructor in a singleton function object for use as a
 * three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleFacebookRightViewHolder

object BubbleFacebookRightViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleFacebookRightViewHolder {
    /**
     * Each call passes the non-null context, root view and configuration to a newly built holder.
     */
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleFacebookRightViewHolder {
        return BubbleFacebookRightViewHolder(mContext, root, readerConfigV2)
    }
}
