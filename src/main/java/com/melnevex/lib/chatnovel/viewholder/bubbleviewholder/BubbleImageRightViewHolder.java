/*
 * The right-side image bubble. It only passes its context, root view and theme config to
 * BaseBubbleImageViewHolder.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

public class BubbleImageRightViewHolder extends BaseBubbleImageViewHolder {
    public BubbleImageRightViewHolder(Context context, View root, ReaderConfigV2 themeConfig) {
        super(context, root, themeConfig);
    }
}
