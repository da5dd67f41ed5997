/*
 * The right-aligned character text bubble. applyTheme also sets the right tail image and colours
 * the bubble as RIGHT, whatever alignment the event carries. setInfo runs the base binding and
 * then hides the add-dot control.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

public class BubbleCharacterTextRightViewHolder extends BaseBubbleTextViewHolder {
    public ImageView bubbleTailRight;


    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);
        bubbleTailRight.setImageResource(theme.getResources().getMessagePointerRight());
        ((GradientDrawable) bubbleBg.getBackground()).setColor(getThemeColorBackground(ChatView.RIGHT));
        textViewMessage.setTextColor(getThemeTextMessage());
    }

    @Override
    public void setInfo(ContentEvent info, CharacterInfo characterInfo, boolean isPreview) {
        super.setInfo(info, characterInfo, isPreview);
        // Runs after the base binding, so the add-dot stays hidden even in edit mode, where the
        // base class shows it.
        imgAddDot.setVisibility(View.GONE);
    }

    protected BubbleCharacterTextRightViewHolder() {
        super(null, null, null);
    }
}
