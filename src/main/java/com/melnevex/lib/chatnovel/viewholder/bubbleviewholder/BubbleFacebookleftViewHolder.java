/*
 * Gives the left-aligned Joybook post its own view holder type, built from a context, an inflated
 * root view and the reader's theme config.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

/**
 * Left-aligned Joybook post bubble; all behaviour comes from BaseFacebookViewHolder.
 */
public class BubbleFacebookleftViewHolder extends BaseFacebookViewHolder {
    public BubbleFacebookleftViewHolder(Context context, View root, ReaderConfigV2 themeConfig) {
        // All three arguments go to the parent unchanged, and this type keeps no state of its own.
        super(context, root, themeConfig);
    }
}
