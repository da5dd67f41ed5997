/*
 * The right-side ad banner bubble. Both constructors pass their arguments unchanged to
 * BaseBubbleAdsBannerViewHolder, one taking a root view and theme config and the other an
 * AttributeSet.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

public class BubbleAdsBannerRightViewHolder extends BaseBubbleAdsBannerViewHolder {
    public BubbleAdsBannerRightViewHolder(Context context, View root, ReaderConfigV2 themeConfig) {
        super(context, root, themeConfig);
    }

    public BubbleAdsBannerRightViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }




}
