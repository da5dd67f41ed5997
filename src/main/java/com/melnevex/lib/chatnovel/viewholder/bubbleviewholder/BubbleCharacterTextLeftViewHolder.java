/*
 * The left-aligned character text bubble. applyTheme also sets the left tail image and colours the
 * bubble as LEFT, whatever alignment the event carries. setInfo runs the base binding and then
 * hides the add-dot control.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

public class BubbleCharacterTextLeftViewHolder extends BaseBubbleTextViewHolder {
    public ImageView bubbleTailLeft;




    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);
        bubbleTailLeft.setImageResource(theme.getResources().getMessagePointerLeft());
        ((GradientDrawable) bubbleBg.getBackground()).setColor(getThemeColorBackground(ChatView.LEFT));
        textViewMessage.setTextColor(getThemeTextMessage());
    }


    @Override
    public void setInfo(ContentEvent info, CharacterInfo characterInfo, boolean isPreview) {
        super.setInfo(info, characterInfo, isPreview);
        // Runs after the base binding, so the add-dot is hidden even in edit mode, where the base
        // class shows it.
        imgAddDot.setVisibility(View.GONE);
    }

    protected BubbleCharacterTextLeftViewHolder() {
        super(null, null, null);
    }
}
