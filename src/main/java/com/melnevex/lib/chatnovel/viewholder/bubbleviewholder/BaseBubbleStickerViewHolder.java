/*
 * Binds a chat event whose content carries a display image, together with the sender's name and
 * avatar. setInfo binds views only when both the event and the character are non-null. clearImage
 * empties the two image views so the holder can be reused. The click listeners report the stored
 * event, or its sender id, together with the adapter position. ChatView supplies the context, the
 * theme colours and the adapter position.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import utils.NumberFormatUtils;
import com.melnevex.lib.chatnovel.utils.StringUtils;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

public class BaseBubbleStickerViewHolder extends ChatView {
    public ImageView imageDisplay;
    public ImageView imageProfile;
    public TextView firstAlphabet;
    public ContentEvent mContentInfo;
    public TextView textViewName;

    /**
     * The views are found by id in root, so the layout must contain all four ids for setInfo to
     * work.
     */
    public BaseBubbleStickerViewHolder(Context context, View root, ReaderConfigV2 themeConfig) {
        super(context, root, themeConfig);
        imageDisplay = root.findViewById(R.id.imageView_bubbleImage);
        textViewName = root.findViewById(R.id.textView_bubbleName);
        imageProfile = root.findViewById(R.id.imageView_bubbleUser);
        firstAlphabet = root.findViewById(R.id.textView_firstAlphabet);
    }

    @Override
    public void setInfo(ContentEvent info, CharacterInfo characterInfo, boolean isPreview) {
        this.mContentInfo = info;
        // When either argument is null, only mContentInfo changes and the views keep their
        // previous content.
        if (characterInfo != null && info != null) {
            // An empty name leaves the previously shown name in place.
            if (!TextUtils.isEmpty(characterInfo.getName())) {
                textViewName.setText(characterInfo.getName());
            }
            textViewName.setTextColor(getThemeTextName());
            // The avatar path is trimmed before loading. Without a path, the bundled default
            // profile drawable is loaded at its own size instead.
            if (!TextUtils.isEmpty(characterInfo.getDisplayImagePath())) {
                int dp = NumberFormatUtils.INSTANCE.toDp(getContext(),45 );
                ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), characterInfo.getDisplayImagePath().trim(), dp).
                        into(imageProfile);
            } else {
                ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), R.drawable.profile_men_default).
                        into(imageProfile);
            }
            // getContent() is dereferenced without a check, so the event must carry content.
            if (!TextUtils.isEmpty(mContentInfo.getContent().getDisplayImageUrl())) {
                int dp = NumberFormatUtils.INSTANCE.toDp(getContext(), 120 );
                ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), mContentInfo.getContent().getDisplayImageUrl().trim(), dp).
                        into(imageDisplay);
                firstAlphabet.setVisibility(View.GONE);

            } else {
                // firstAlphabet is hidden in both branches; this branch also fills in its text.
                firstAlphabet.setVisibility(View.GONE);
                firstAlphabet.setText(StringUtils.getFirstAlphablet(characterInfo.getName()));
            }
        }
    }

    /**
     * Drops the drawables from both image views; the null checks cover layouts that lack either
     * view.
     */
    @Override
    public void clearImage() {
        if (imageDisplay != null) {
            imageDisplay.setImageDrawable(null);
        }
        if (imageProfile != null) {
            imageProfile.setImageDrawable(null);
        }
    }

    /**
     * Only the display image is made clickable. A null listener leaves any earlier listener
     * attached.
     */
    @Override
    public void setOnBubbleClickListener(final OnItemClickListener<ContentEvent> listener) {
        if (listener != null) {
            imageDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClicked(getContentEvent(), getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void setOnCharacterImageClickListener(final OnItemClickListener<String> listener) {
        if (listener != null) {
            imageProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sender id is turned into text with String.valueOf. The event is read
                    // when the tap happens, so setInfo must have stored one.
                    listener.onClicked(String.valueOf(getContentEvent().getSenderId()), getAdapterPosition());
                }
            });
        }
    }

    /**
     * Returns the event from the last setInfo call, even when that call skipped binding because
     * the character was null.
     */
    @Override
    public ContentEvent getContentEvent() {
        return mContentInfo;
    }
}
