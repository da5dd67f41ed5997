/*
 * Builds BubbleTextRightHolder instances through a Function3 singleton with no fields, using the
 * same all-nullable signature as the left-text factory.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextRightHolder

object TapTextRightViewHolderFactory : Function3<Context?, View?, ReaderConfigV2?, BubbleTextRightHolder> {
    /**
     * A new holder is constructed on each call, and any null passes unchecked to the constructor.
     */
    override fun invoke(context: Context?, itemView: View?, readerConfig: ReaderConfigV2?): BubbleTextRightHolder =
        BubbleTextRightHolder(context, itemView, readerConfig)
}
