/*
 * Styles a text bubble on the left side. After the base class themes the shared views, it sets the
 * left tail image, the left bubble background color and the message text color, all based on the
 * current theme.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;

public class BubbleTextLeftViewHolder extends BaseBubbleTextViewHolder {
    public final ImageView bubbleTailLeft;

    public BubbleTextLeftViewHolder(Context ctx, View itemView, ReaderConfigV2 readerConfig) {
        super(ctx, itemView, readerConfig);

        bubbleTailLeft = itemView.findViewById(R.id.image_view_bubble_tail_left);
    }

    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);
        bubbleTailLeft.setImageResource(theme.getResources().getMessagePointerLeft());
        ((GradientDrawable) bubbleBg.getBackground()).setColor(getThemeColorBackground(ChatView.LEFT));
        textViewMessage.setTextColor(getThemeTextMessage());
    }
}
