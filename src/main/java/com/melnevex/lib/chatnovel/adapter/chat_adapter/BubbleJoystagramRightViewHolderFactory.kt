/*
 * Wraps the BubbleJoystagramRightViewHolder constructor in a singleton function object, so it can
 * be passed wherever a three-argument holder factory is expected.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramRightViewHolder

object BubbleJoystagramRightViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleJoystagramRightViewHolder {
    /**
     * Each call creates a new holder, and none of the arguments may be null from Kotlin.
     */
    override fun invoke(mContext: Context, root: View, readerConfigV2: ReaderConfigV2): BubbleJoystagramRightViewHolder {
        return BubbleJoystagramRightViewHolder(mContext, root, readerConfigV2)
    }
}
