/*
 * Styles a text bubble on the right side. After the base class themes the shared views, it sets
 * the right tail image, the right bubble background color and the message text color, all based on
 * the current theme.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;

public class BubbleTextRightHolder extends BaseBubbleTextViewHolder {
    public ImageView bubbleTailRight;

    public BubbleTextRightHolder(Context ctx, View itemView, ReaderConfigV2 readerConfig) {
        super(ctx, itemView, readerConfig);

        bubbleTailRight = itemView.findViewById(R.id.image_view_bubble_tail_right);
    }

    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);
        bubbleTailRight.setImageResource(theme.getResources().getMessagePointerRight());
        ((GradientDrawable) bubbleBg.getBackground()).setColor(getThemeColorBackground(ChatView.RIGHT));
        textViewMessage.setTextColor(getThemeTextMessage());
    }
}
