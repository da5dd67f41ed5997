/*
 * The right-side sticker bubble. It only passes its context, root view and theme config to
 * BaseBubbleStickerViewHolder.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

public class BubbleStickerRightViewHolder extends BaseBubbleStickerViewHolder {
    public BubbleStickerRightViewHolder(Context context, View root, ReaderConfigV2 themeConfig) {
        super(context, root, themeConfig);
    }
}
