/*
 * Gives the right-aligned Joystagram post its own view holder type, built from a context, an
 * inflated root view and the reader's theme config.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

/**
 * Right-aligned Joystagram post bubble; all behaviour comes from BaseJoystagramViewHolder.
 */
public class BubbleJoystagramRightViewHolder extends BaseJoystagramViewHolder {
    public BubbleJoystagramRightViewHolder(Context context, View root, ReaderConfigV2 themeConfig) {
        // All three arguments go to the parent unchanged, and this type keeps no state of its own.
        super(context, root, themeConfig);
    }
}
