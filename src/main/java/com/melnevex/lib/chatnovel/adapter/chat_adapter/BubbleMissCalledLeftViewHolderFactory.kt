/*
 * Wraps the BubbleMissCalledViewHolder constructor in a singleton function object, so it can serve
 * as a three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleMissCalledViewHolder

object BubbleMissCalledLeftViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleMissCalledViewHolder {
    /**
     * Every call builds a separate holder, and Kotlin callers must supply non-null arguments.
     */
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleMissCalledViewHolder {
        return BubbleMissCalledViewHolder(mContext, root, readerConfigV2)
    }

}
