/*
 * Wraps the BubbleTextRightHolder constructor in a singleton function object usable as a
 * three-argument holder factory.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextRightHolder

object BubbleTextRightHolderFactory : (Context?, View?, ReaderConfigV2?) -> BubbleTextRightHolder {
    /**
     * All arguments are nullable and forwarded unchanged; every call yields a new holder.
     */
    override fun invoke(mContext: Context?, root: View?, readerConfigV2: ReaderConfigV2?): BubbleTextRightHolder {
        return BubbleTextRightHolder(mContext, root, readerConfigV2)
    }
}
