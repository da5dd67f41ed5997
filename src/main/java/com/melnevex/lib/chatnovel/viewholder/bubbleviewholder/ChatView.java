/*
 * ChatView is the abstract base layout for one chat message. initView adds an inflated item view
 * as this layout's child and attaches click handlers to the optional root bubble, share icon and
 * add-typing icon. Those handlers read their listener fields at click time, so listeners can be
 * set after initView. Theme colors come from the reader config, or from a config read from
 * ReaderPrefs when none was given. Click callbacks get their adapter position from the
 * ChatViewHolder stored in this view's tag.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.lib.chatnovel.interfaceclass.OnFlingChatView;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemLongClickListener;
import com.melnevex.lib.chatnovel.prefs.ReaderPrefs;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

public abstract class ChatView extends RelativeLayout {

    /**
     * These are the side keys for getThemeColorBackground. Any string other than LEFT gets the
     * right-side color.
     */
    public static String LEFT ="left";
    public static String RIGHT = "right";

    /**
     * This field is set only in initView. The color getters and setOnLongClickListener use it, so
     * initView must run before they are called.
     */
    protected View itemView;

    protected View imgAddDot;
    protected ImageView shareImageView;
    protected Boolean isSelectedToShare = false;
    private OnFlingChatView onFlingChatView;

    protected GestureDetectorCompat mDetector;
    protected OnItemClickListener<ContentEvent> mOnClickListener;
    protected OnItemClickListener<ContentEvent> mOnShareClickListener;


    private View.OnClickListener mOnClickAddTypingListener;


    private ReaderConfigV2 readerConfig;

    /**
     * When no config was supplied, this reads ReaderPrefs again on every call.
     */
    public ReaderConfigV2 getReaderConfig() {
        return readerConfig != null ? readerConfig : getReaderConfigDefault();
    }

    public ReaderConfigV2 getReaderConfigDefault() {
        return ReaderPrefs.getReaderConfig(getContext(), "dummy");
    }

    public abstract ContentEvent getContentEvent();

    public abstract void setInfo(ContentEvent contentEvent, CharacterInfo characterInfo, boolean isLeft);

    public abstract void clearImage();

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If view is null, only the config is stored. initView must then be called later before the
     * view is usable.
     */
    public ChatView(Context context, View view, ReaderConfigV2 readerConfig) {
        super(context);

        this.readerConfig = readerConfig;

        if (view == null)
            return;

        initView(view);
    }

    public void initView(View view) {
        itemView = view;

        // addView throws if the child already has a parent. Removing the view first lets initView
        // be called again with the same view.
        removeView(view);
        addView(view);

        // Each optional view is looked up by id, and wiring is skipped if the layout does not
        // contain it.
        ViewGroup rootBubble = (ViewGroup) view.findViewById(R.id.root_bubble);
        if (rootBubble != null) {
            rootBubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null)
                        mOnClickListener.onClicked(getContentEvent(), getAdapterPosition());
                }
            });
        }

        shareImageView = view.findViewById(R.id.img_share_bubble);
        if (shareImageView != null) {
            shareImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openShare();
                }
            });
        }

        imgAddDot = view.findViewById(R.id.img_add_typing);

        if (imgAddDot != null) {
            imgAddDot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickAddTypingListener != null) {
                        mOnClickAddTypingListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setOnClickAddTypingListener(View.OnClickListener listener) {
        this.mOnClickAddTypingListener = listener;
    }

    /**
     * The tag is set by ChatViewHolder. If there is no tag, this returns 0, the same value as the
     * first item. A detached holder can report RecyclerView.NO_POSITION.
     */
    public int getAdapterPosition() {
        Object tagView = getTag();
        if (tagView != null && tagView instanceof RecyclerView.ViewHolder) {
            return ((RecyclerView.ViewHolder) tagView).getAdapterPosition();
        }

        return 0;
    }

    /**
     * The color depends on both the theme and the side. For example, a theme code equal to DARK
     * with side "left" gives theme_dark_bubble_left. LIGHT and SEPIA share the light colors. Any
     * other code falls to the default colors.
     */
    public int getThemeColorBackground(String side) {
        if (getReaderConfig().getTheme() == Theme.DARK.getCode()) {
            if (side.equals(LEFT)) {
                return ContextCompat.getColor(itemView.getContext(), R.color.theme_dark_bubble_left);
            } else {
                return ContextCompat.getColor(itemView.getContext(), R.color.theme_dark_bubble_right);
            }
        } else if (getReaderConfig().getTheme() == Theme.LIGHT.getCode() || getReaderConfig().getTheme() == Theme.SEPIA.getCode()) {
            if (side.equals(LEFT)) {
                return ContextCompat.getColor(itemView.getContext(), R.color.theme_light_bubble_left);
            } else {
                return ContextCompat.getColor(itemView.getContext(), R.color.theme_light_bubble_right);
            }
        } else {
            if (side.equals(LEFT)) {
                return ContextCompat.getColor(itemView.getContext(), R.color.theme_default_bubble_left);
            } else {
                return ContextCompat.getColor(itemView.getContext(), R.color.theme_default_bubble_right);
            }
        }
    }

    /**
     * Only DARK gets white message text. Every other theme code gets black.
     */
    public int getThemeTextMessage() {
        if (getReaderConfig().getTheme() == Theme.DARK.getCode()) {
            return  ContextCompat.getColor(itemView.getContext(), android.R.color.white);
        } else {
            return ContextCompat.getColor(itemView.getContext(), android.R.color.black);
        }
    }

    /**
     * This groups themes differently from the message color. LIGHT and SEPIA get gray names, while
     * DARK and unknown codes get white.
     */
    public int getThemeTextName() {
        if (getReaderConfig().getTheme() == Theme.LIGHT.getCode() || getReaderConfig().getTheme() == Theme.SEPIA.getCode()) {
            return ContextCompat.getColor(itemView.getContext(), R.color.colorTextGray);
        } else {
            return ContextCompat.getColor(itemView.getContext(), android.R.color.white);
        }
    }

    /**
     * This only stores the config. Nothing is repainted until invalidateTheme runs.
     */
    public void setTheme(ReaderConfigV2 readerConfig) {
        this.readerConfig = readerConfig;
    }

    public void applyTheme(Theme theme) {
        if (shareImageView != null)
            shareImageView.setImageResource(theme.getResources().getShareMessagesImage());
    }

    /**
     * This method is final. It turns the stored theme code into a Theme and calls applyTheme,
     * which subclasses override and chain through super.
     */
    public final void invalidateTheme() {
        Theme theme = Theme.Companion.fromCode(getReaderConfig().getTheme());
        applyTheme(theme);
    }

    /**
     * Each call decodes the placeholder bitmap again and wraps it in a new circular drawable.
     */
    public Drawable getAvatarPlaceHolder() {

        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.placeholder_chat_avatar);
        RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(
                getResources(), imageBitmap);
        imageDrawable.setCircular(true);

        return imageDrawable;
    }


    /**
     * A null listener leaves any earlier long-click listener in place. Returning true consumes the
     * long press.
     */
    public void setOnLongClickListener(final OnItemLongClickListener<ContentEvent> onClickListener) {
        if (onClickListener != null) {
            itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onClickListener.onLongClicked(getContentEvent(), getAdapterPosition());
                    return true;
                }
            });
        }
    }

    public void setOnShareClickListener(OnItemClickListener<ContentEvent> mOnShareClickListener) {
        this.mOnShareClickListener = mOnShareClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ContentEvent> mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public abstract void setOnBubbleClickListener(OnItemClickListener<ContentEvent> onBubbleClickListener);

    public abstract void setOnCharacterImageClickListener(OnItemClickListener<String> onCharacterClickListener);

    /**
     * This does nothing when the layout has no share icon.
     */
    public final void showShareView(boolean value) {
        if (shareImageView != null) {
            shareImageView.setVisibility(value ? VISIBLE : GONE);
        }
    }

    /**
     * Runs when the share icon is clicked. It passes the current event and adapter position.
     */
    public void openShare() {
        if (mOnShareClickListener != null) {
            mOnShareClickListener.onClicked(getContentEvent(), getAdapterPosition());
        }
    }

    public void setOnFling(OnFlingChatView onFlingChatView) {
        this.onFlingChatView = onFlingChatView;
    }


    public Boolean getSelectedToShare() {
        return isSelectedToShare;
    }

    public void setIsSelectedToShare(Boolean isSelectedToShare) {
        this.isSelectedToShare = isSelectedToShare;
    }

}
