/*
 * The left-side ad banner bubble. It adds nothing to BaseBubbleAdsBannerViewHolder: one
 * constructor passes a context, root view and theme config, and the other passes a context with
 * XML attributes.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BubbleAdsBannerLeftViewHolder extends BaseBubbleAdsBannerViewHolder {
    public BubbleAdsBannerLeftViewHolder(@NotNull Context context, @Nullable View root, @NotNull ReaderConfigV2 themeConfig) {
        super(context, root, themeConfig);
    }

    public BubbleAdsBannerLeftViewHolder(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }
    

}
