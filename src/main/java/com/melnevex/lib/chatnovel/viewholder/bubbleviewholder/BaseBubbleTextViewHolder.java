/*
 * Binds a text chat event to a bubble with a message, the sender's name and avatar, typing-dot
 * indicators and a share button. setInfo stores the event, sets the typing-menu click, fills the
 * message (passing mention markers through setTextStyle and setMentionSpan), switches the
 * indicators between preview and edit mode, loads the avatar and then calls invalidateTheme.
 * applyTheme colours the bubble according to the alignment that setInfo saved. Avatar clicks and
 * mention taps both go to openProfileListener, which is read when the tap happens.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.request.RequestOptions;
import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.extension.KtExtensionKt;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.mention.ClickableMovementMethod;
import com.melnevex.lib.chatnovel.mention.MentionViewModel;
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble;
import utils.NumberFormatUtils;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;
import com.melnevex.tunwalai.android.mention.MentionSpanStringBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

@SuppressLint("ViewConstructor")
public class BaseBubbleTextViewHolder extends ChatView {

    public TextView textViewMessage;
    public TextView textViewName;
    public ImageView imageProfile;
    public TextView firstAlphabet;
    public RelativeLayout bubbleBg;
    /**
     * Holds the alignment from the last bound event and starts as LEFT; applyTheme chooses the
     * bubble colour from it.
     */
    public String align = ChatView.LEFT;
    public ContentEvent mContentInfo;
    /**
     * Kept in a field so that both avatar taps and the mention spans built later in setMentionSpan
     * can reach it.
     */
    public OnItemClickListener<String> openProfileListener;
    public ImageView imgShare;
    public MentionViewModel mentionViewModel;

    public View viewDot;
    public View iconHaveDot;


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the holder.
     */
    public Handler handler = new Handler();

    public BaseBubbleTextViewHolder(Context context, View root, ReaderConfigV2 themeConfig) {
        super(context, root, themeConfig);
        // The root view's context is cast to FragmentActivity, so the holder must be inflated with
        // such an activity. ViewModelProviders returns the activity-scoped instance, so all
        // holders in that activity share one MentionViewModel.
        mentionViewModel = ViewModelProviders.of((FragmentActivity) root.getContext()).get(MentionViewModel.class);
        textViewMessage = root.findViewById(R.id.textView_bubbleMessage);
        textViewName = root.findViewById(R.id.textView_bubbleName);
        imageProfile = root.findViewById(R.id.imageView_bubbleUser);
        firstAlphabet = root.findViewById(R.id.textView_firstAlphabet);
        bubbleBg = root.findViewById(R.id.linearLayout_bubbleBg);
        imgShare = root.findViewById(R.id.img_share_bubble);
        viewDot = root.findViewById(R.id.view_dot_animate);
        iconHaveDot = root.findViewById(R.id.img_icon_have_typing);

        // The share button is wired once here and does not depend on any later setInfo call.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShare();
            }
        });



    }


    @Override
    public void setInfo(ContentEvent info, CharacterInfo characterInfo, boolean isPreview) {
        this.mContentInfo = info;
        // This listener is reset on every bind. It captures the characterInfo argument but reads
        // mContentInfo and the position when the tap happens, and it posts the event only when
        // characterInfo is non-null.
        setOnClickAddTypingListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   if (characterInfo != null) EventBus.getDefault().post(new ShowExtraMenuEditBubble(view, mContentInfo, getAdapterPosition(),characterInfo,mContentInfo.isTyping()));
            }
        });
        if (characterInfo != null && info != null) {
            this.align = info.getAlignment();
            // Empty text leaves the previously shown message in place.
            if (!TextUtils.isEmpty(info.getContent().getText())) {
                // setTextStyle appends pieces rather than replacing the text, so the view is
                // cleared first. Passing !isPreview means the movement-method change inside
                // setTextStyle applies only in preview.
                if (info.getContent().getText().contains("@[mention-")) {
                    textViewMessage.setText("");
                    setTextStyle(info.getContent().getText(), !isPreview);
                } else {
                    textViewMessage.setText(info.getContent().getText());
                }

            }


            // In preview, a typing event hides both the message and the typing icon; in every
            // other case the message is shown.
            if(isPreview && info.isTyping()){
                textViewMessage.setVisibility(View.GONE);
                iconHaveDot.setVisibility(View.GONE);
            } else {
                textViewMessage.setVisibility(View.VISIBLE);
            }





            // Preview shows only the animated dot, and only while the event is typing. Edit mode
            // shows the add-dot control and shows the static icon when the event is typing.
            if(isPreview){
                imgAddDot.setVisibility(View.GONE);
                iconHaveDot.setVisibility(View.GONE);
               if(info.isTyping()){
                   viewDot.setVisibility(View.VISIBLE);
               } else {
                   viewDot.setVisibility(View.GONE);
               }
            } else {
                if(info.isTyping()){
                    iconHaveDot.setVisibility(View.VISIBLE);
                } else {
                    iconHaveDot.setVisibility(View.GONE);
                }
                imgAddDot.setVisibility(View.VISIBLE);
            }



            if (!TextUtils.isEmpty(characterInfo.getName())) {
                textViewName.setText(characterInfo.getName());
            }
            textViewName.setTextColor(getThemeTextName());
            String displayImagePath = "";
            if (characterInfo.getDisplayImagePath() != null) {
                displayImagePath = characterInfo.getDisplayImagePath().trim();
            }
            int dp = NumberFormatUtils.INSTANCE.toDp(getContext(), 150);
            // The avatar is circle-cropped, and the ChatView avatar placeholder is shown both
            // while it loads and when loading fails.
            ImageLoaderExtension.Companion.loadWithMetaSize(getContext(),displayImagePath, dp).
                    apply(RequestOptions.centerCropTransform().circleCrop().placeholder(getAvatarPlaceHolder()).error(getAvatarPlaceHolder())).
                    into(imageProfile);
            firstAlphabet.setVisibility(View.GONE);
            // Called after align has been updated, so any theming that reads align sees this
            // event's value.
            invalidateTheme();
        }

    }


    @Override
    public void clearImage() {
        if (imageProfile != null) {
            imageProfile.setImageDrawable(null);
        }
    }

    /**
     * A null align falls back to LEFT. The bubble background must be a GradientDrawable, or the
     * cast throws ClassCastException.
     */
    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);
        if (align == null) {
            align = ChatView.LEFT;
        }
        ((GradientDrawable) bubbleBg.getBackground()).setColor(getThemeColorBackground(align));
        textViewMessage.setTextColor(getThemeTextMessage());
    }

    /**
     * Only the bubble background is made clickable. A null listener leaves any earlier listener
     * attached.
     */
    @Override
    public void setOnBubbleClickListener(final OnItemClickListener<ContentEvent> listener) {
        if (listener != null) {
            bubbleBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClicked(getContentEvent(), getAdapterPosition());
                }
            });
        }
    }

    /**
     * The listener is stored before the null check, so mention spans built later use the latest
     * value. The avatar click reads the field when the tap happens.
     */
    @Override
    public void setOnCharacterImageClickListener(final OnItemClickListener<String> openProfileListener) {
        this.openProfileListener = openProfileListener;
        if (openProfileListener != null) {
            imageProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBubbleTextViewHolder.this.openProfileListener.onClicked(String.valueOf(getContentEvent().getSenderId()), getAdapterPosition());
                }
            });
        }
    }


    @Override
    public ContentEvent getContentEvent() {
        return mContentInfo;
    }

    /**
     * Rebuilds the message from the pieces returned by splitMentionFormat. A piece containing ']'
     * is split at the first ']': the part before it is a mention id and the rest is plain text.
     * For example, the piece "12] hi" adds the mention for "12" and then " hi". Pieces without ']'
     * are appended unchanged, and empty pieces are skipped.
     */
    public void setTextStyle(String text, boolean isValid) {
        List<String> result = KtExtensionKt.splitMentionFormat(text);
        for (String item : result) {
            int endPosString = item.indexOf("]");
            if (item.contains("]")) {
                if(endPosString != -1) {
                    String mentionId = item.substring(0, endPosString);
                    String textString = item.substring(endPosString + 1);
                    setMentionSpan(mentionId);
                    if (!textString.isEmpty()) {
                        textViewMessage.append(textString);
                    }
                } else {
                    textViewMessage.append(item);
                }
            } else {
                if (!item.isEmpty()) {
                    textViewMessage.append(item);
                }
            }
        }
        // When isValid is false (preview), ClickableMovementMethod lets the mention spans take
        // taps, while the TextView itself is made neither clickable nor long-clickable.
        if (!isValid) {
            textViewMessage.setMovementMethod(ClickableMovementMethod.getInstance());
            textViewMessage.setClickable(false);
            textViewMessage.setLongClickable(false);
        }

    }

    public void setMentionSpan(String mentionId) {
        if (!mentionId.isEmpty()) {
            CharacterInfo result = mentionViewModel.getCharacterById(mentionId);
            if (result != null) {
                String mentionName = "@" + result.getName();
                MentionSpanStringBuilder spannableBuilder = new MentionSpanStringBuilder(mentionName);
                spannableBuilder.initMentionSpanStyle(true, mentionId);
                spannableBuilder.setClickListener(new MentionSpanStringBuilder.ClickListener() {
                    @Override
                    public void onClickText(@Nullable String selectedText) {
                        // The listener may not be set yet; it is read when the mention is tapped
                        // and receives the text that the span reports.
                        if (openProfileListener != null) {
                            openProfileListener.onClicked(selectedText, getAdapterPosition());
                        }
                    }
                });
                textViewMessage.append(spannableBuilder);
            } else {
                textViewMessage.append("@[mention-" + mentionId + "]");
            }
        }
    }



}
