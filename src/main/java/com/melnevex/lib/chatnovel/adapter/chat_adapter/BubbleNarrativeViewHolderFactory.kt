/*
 * Wraps the BubbleNarrativeViewHolder constructor in a singleton function object usable as a
 * three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleNarrativeViewHolder

object BubbleNarrativeViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleNarrativeViewHolder {
    /**
     * Each call returns a new holder, and all three arguments are non-null for Kotlin callers.
     */
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleNarrativeViewHolder {
        return BubbleNarrativeViewHolder(mContext, root, readerConfigV2)
    }
}
