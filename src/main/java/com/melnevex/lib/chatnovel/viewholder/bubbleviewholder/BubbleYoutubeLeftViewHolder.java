/*
 * Gives the left-aligned YouTube bubble its own view holder type, built from a context, an
 * inflated root view and the reader's theme config.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

/**
 * Left-aligned YouTube bubble; all behaviour comes from BaseBubbleYoutubeViewHolder.
 */
public class BubbleYoutubeLeftViewHolder extends BaseBubbleYoutubeViewHolder {
    public BubbleYoutubeLeftViewHolder(Context context, View root, ReaderConfigV2 themeConfig) {
        // All three arguments go to the parent unchanged, and this type keeps no state of its own.
        super(context, root, themeConfig);
    }
}
