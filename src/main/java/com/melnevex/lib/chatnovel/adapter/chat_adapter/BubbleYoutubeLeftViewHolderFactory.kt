/*
 * Wraps the BubbleYoutubeLeftViewHolder constructor in a singleton function object, so it can be
 * passed as a three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeLeftViewHolder

object BubbleYoutubeLeftViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleYoutubeLeftViewHolder {
    /**
     * Each call hands the non-null context, root view and configuration to a new holder.
     */
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleYoutubeLeftViewHolder {
        return BubbleYoutubeLeftViewHolder(mContext, root, readerConfigV2)
    }
}
