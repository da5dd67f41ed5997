/*
 * An input panel for choosing a sticker in a new message, built on the initView and initValue
 * hooks of BaseLayoutNewMessage. initView inflates the sticker layout and finds the StickersView.
 * initValue then gives that view a listener and calls getStickerList. Callers receive the chosen
 * sticker as a String, with its position, through setOnItemClickListener.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;

public class LayoutNewMessageSticker extends BaseLayoutNewMessage {
    public StickersView mStickersView;

    public LayoutNewMessageSticker(Context context) {
        super(context);
    }

    public LayoutNewMessageSticker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutNewMessageSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.layout_input_message_sticker, this);
        // mStickersView is only available after this runs, so initValue and setOnItemClickListener
        // depend on initView having been called first.
        mStickersView = findViewById(R.id.stickerView_showSticker);
    }

    @Override
    public void initValue() {
        mStickersView.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClicked(String item, int position) {

            }
        });
        getStickerList();
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        // This passes the listener straight to the StickersView; the panel keeps no copy of it.
        mStickersView.setOnItemClickListener(onItemClickListener);
    }

    public final void getStickerList() {
    }
}
