/*
 * Previews one left and one right chat bubble and recolors them for a chosen Theme. Every
 * constructor inflates the layout and applies the default LIGHT theme. setTheme stores a new theme
 * and applies it again. applyTheme takes the tail images from the theme's resources, the text
 * color from getThemeTextMessage, and each bubble's fill from getThemeColorBackground, which picks
 * a color by theme and side.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.enum_class.Theme;

public class LayoutSettingChatMode extends ConstraintLayout {
    public View view;

    /**
     * LIGHT is the theme applied during construction, before any setTheme call.
     */
    public Theme mTheme = Theme.LIGHT;

    public TextView textViewLeft, textViewRight;

    public ImageView imgBubbleTailLeft, imgBubbleTailRight;

    /**
     * These side keys are passed to getThemeColorBackground, which compares them with equals.
     */
    public final String LEFT = "left";
    public final String RIGHT = "right";

    public LayoutSettingChatMode(Context context) {
        super(context);
        initView();
    }

    public LayoutSettingChatMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutSettingChatMode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        view = inflate(getContext(), R.layout.layout_setting_chat_mode, this);
        textViewLeft = findViewById(R.id.text_view_bubble_left);
        textViewRight = findViewById(R.id.text_view_bubble_right);
        imgBubbleTailLeft = findViewById(R.id.image_view_bubble_tail_left);
        imgBubbleTailRight = findViewById(R.id.image_view_bubble_tail_right);
        applyTheme();
    }

    public void setTheme(Theme theme) {
        mTheme = theme;
        applyTheme();
    }

    public final void applyTheme() {
        // A null theme leaves the bubbles exactly as they were last drawn.
        if (mTheme != null) {
            imgBubbleTailLeft.setImageResource(mTheme.getResources().getMessagePointerLeft());
            imgBubbleTailRight.setImageResource(mTheme.getResources().getMessagePointerRight());
            // The text color is the same on both sides. The background casts that follow require
            // both text views to have a shape (GradientDrawable) background in the layout, whose
            // fill setColor then replaces.
            textViewLeft.setTextColor(getThemeTextMessage());
            textViewRight.setTextColor(getThemeTextMessage());
            ((GradientDrawable) textViewLeft.getBackground()).setColor(getThemeColorBackground(LEFT));
            ((GradientDrawable) textViewRight.getBackground()).setColor(getThemeColorBackground(RIGHT));
        }
    }

    public int getThemeTextMessage() {
        // DARK gives white text; every other theme, including LIGHT, gives black.
        if (mTheme == Theme.DARK) {
            return ContextCompat.getColor(getContext(), android.R.color.white);
        } else {
            return ContextCompat.getColor(getContext(), android.R.color.black);
        }
    }

    /**
     * The result depends on three theme cases: DARK, LIGHT, and any other Theme value, which gets
     * the default colors. Any position other than LEFT, including RIGHT, gets the right-bubble
     * color. position must not be null, because equals is called on it.
     */
    public int getThemeColorBackground(String position) {
        if (mTheme == Theme.DARK) {
            if (position.equals(LEFT)) {
                return ContextCompat.getColor(getContext(), R.color.theme_dark_bubble_left);
            } else {
                return ContextCompat.getColor(getContext(), R.color.theme_dark_bubble_right);
            }
        } else if (mTheme == Theme.LIGHT) {
            if (position.equals(LEFT)) {
                return ContextCompat.getColor(getContext(), R.color.theme_light_bubble_left);
            } else {
                return ContextCompat.getColor(getContext(), R.color.theme_light_bubble_right);
            }
        } else {
            if (position.equals(LEFT)) {
                return ContextCompat.getColor(getContext(), R.color.theme_default_bubble_left);
            } else {
                return ContextCompat.getColor(getContext(), R.color.theme_default_bubble_right);
            }
        }
    }

}
