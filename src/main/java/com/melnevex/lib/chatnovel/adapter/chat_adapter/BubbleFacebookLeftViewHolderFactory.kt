/*
 * Wraps the BubbleFacebookleftViewHolder constructor in a singleton function object for use as a
 * three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleFacebookleftViewHolder

object BubbleFacebookLeftViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleFacebookleftViewHolder {
    /**
     * Each call hands the non-null context, root view and configuration to a brand-new holder.
     */
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleFacebookleftViewHolder {
        return BubbleFacebookleftViewHolder(mContext, root, readerConfigV2)
    }
}
