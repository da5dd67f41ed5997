/*
 * Turns a chat chapter into RecyclerView rows, where every row position is mapped onto one event
 * through getContentEvent. getItemCount, getItemViewType and onBindViewHolder all rely on that
 * same mapping of rows. getItemViewType reads the event's type, its content type and isAlignRight
 * to pick a BubbleType code. onCreateViewHolder turns that code back into a BubbleType and builds
 * the matching bubble. onBindViewHolder fills the bubble with the event, the sender's character
 * from the characters map and the current listeners. The event list and the characters can be
 * replaced at any time, and for most changes the caller notifies the adapter itself.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.BubbleType;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerLeftViewHolder;
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerRightViewHolder;
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView;
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.services.model.ContentEvent;
import com.melnevex.shared.models.services.model.ContentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the bubbles of a chat chapter. The rows are the top ad banners of bannerAdsStorage, then
 * the chat's events (contentEventList), then the bottom ad banners. Each row's view type is a
 * BubbleType code worked out from its event; each type has its bubble layout and holder.
 * Subclasses add their own rows (chapter end, writer's note) or replace the holders.
 */
public class BaseChatActivityAdapter extends RecyclerView.Adapter<ChatViewHolder> {

    /**
     * Passed to each holder when it is created and set again on each bind, so a different theme
     * object stored here reaches rows as they are bound again.
     */
    protected ReaderConfigV2 mReaderTheme;
    private final BannerAdsStorage bannerAdsStorage;
    /**
     * Held as given and never copied. The adapter reads and changes the same list the caller
     * passed in, so a change made on either side shows at the next notify.
     */
    private List<ContentEvent> contentEventList = new ArrayList<>();
    /**
     * Keyed by sender id and filled only by setCharacters. A sender missing from this map is drawn
     * with the dummy character from getCharacter.
     */
    private final Map<Long, CharacterInfo> characters = new HashMap<>();
    private int lastPosition = 0;
    private int positionAds = 0;

    private OnItemClickListener<ContentEvent> onClickListener;
    private OnItemClickListener<ContentEvent> onShareClickListener;
    private OnItemClickListener<ContentEvent> onBubbleClickListener;
    private OnItemClickListener<String> onCharacterImageClickListener;

    /**
     * bannerAdsStorage is used by getContentEvent and getItemCount without a null check, so it
     * must be non-null.
     */
    public BaseChatActivityAdapter(Iterable<CharacterInfo> characters, BannerAdsStorage bannerAdsStorage, ReaderConfigV2 readerConfig) {
        this.bannerAdsStorage = bannerAdsStorage;
        this.mReaderTheme = readerConfig;
        setCharacters(characters);
    }

    public BannerAdsStorage getBannerAdsStorage() {
        return bannerAdsStorage;
    }

    /**
     * Replaces the characters the bubbles are drawn with; each is found by its sender id.
     */
    public void setCharacters(Iterable<CharacterInfo> list) {
        characters.clear();
        // A null list leaves the map empty, so every sender then falls back to the dummy
        // character.
        if (list != null) {
            for (CharacterInfo info : list) {
                // When two characters share a sender id, only the later one is kept.
                characters.put(info.getSenderId(), info);
            }
        }
    }

    /**
     * The character of a sender; an unknown sender gets a stand-in "Unknown" character drawn on the
     * right.
     */
    @NonNull
    public CharacterInfo getCharacter(long senderId) {
        CharacterInfo info = characters.get(senderId);
        return info != null ? info : CharacterInfo.Companion.dummyCharacter(senderId);
    }

    public List<ContentEvent> getContentEventList() {
        return contentEventList;
    }

    public void setContentEventList(List<ContentEvent> contentEventList) {
        // null is turned into an empty list so that the size and index calls elsewhere never meet
        // null. The adapter is not notified here.
        this.contentEventList = contentEventList != null ? contentEventList : new ArrayList<>();
    }

    /** Number of chat events, not counting the ad rows. */
    public int getContentCount() {
        return contentEventList.size();
    }

    /** Adds an event after the others. The caller notifies the insertion. */
    public void addContentEvent(ContentEvent contentEvent) {
        contentEventList.add(contentEvent);
    }

    public void clearList() {
        contentEventList.clear();
        // Unlike addContentEvent, this method notifies the adapter. The ad rows stay, so
        // getItemCount drops to the banner count.
        notifyDataSetChanged();
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    /** The chat position the reader had reached when its ads were last placed. */
    public int getPositionAds() {
        return positionAds;
    }

    public void setPositionAds(int positionAds) {
        this.positionAds = positionAds;
    }

    /** Whether the newest bubble may show its typing animation; the reader shows it. */
    public boolean isEnableTypingMode() {
        return true;
    }

    public void setOnClickListener(OnItemClickListener<ContentEvent> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnShareClickListener(OnItemClickListener<ContentEvent> onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void setOnBubbleClickListener(OnItemClickListener<ContentEvent> onBubbleClickListener) {
        this.onBubbleClickListener = onBubbleClickListener;
    }

    public void setOnCharacterImageClickListener(OnItemClickListener<String> onCharacterImageClickListener) {
        this.onCharacterImageClickListener = onCharacterImageClickListener;
    }

    /**
     * The event shown at an adapter row: a top banner, a chat event or a bottom banner; null past
     * the last row.
     */
    @Nullable
    public ContentEvent getContentEvent(int position) {
        // Positions are mapped over three ranges. With 2 top banners, 5 events and 1 bottom
        // banner, positions 0 and 1 are top banners and positions 2 to 6 are events 0 to 4.
        // Position 7 is bottom banner 0, and position 8, equal to getItemCount, gives null.
        if (position < 0) return null;
        int topAds = bannerAdsStorage.getTopAdsCount();
        if (position < topAds) {
            return bannerAdsStorage.getTopBanner(position);
        }
        // index now counts from the first chat event.
        int index = position - topAds;
        if (index < contentEventList.size()) {
            return contentEventList.get(index);
        }
        // index now counts from the first bottom banner.
        index -= contentEventList.size();
        if (index < bannerAdsStorage.getBottomAdsCount()) {
            return bannerAdsStorage.getBottomBanner(index);
        }
        // A negative position or one past the three ranges gives null. getItemViewType and
        // onBindViewHolder both handle that case.
        return null;
    }

    /**
     * A blank alignment takes the sender's side; "right" and "left" are used as they are; any
     * other value takes the sender's side, right when the sender is unknown.
     */
    public boolean isAlignRight(ContentEvent contentEvent) {
        String alignment = contentEvent.getAlignment();
        // An explicit side wins over the character's side. An event aligned "left" is drawn on the
        // left even when its sender's align is "right".
        if (!TextUtils.isEmpty(alignment) && ("right".equals(alignment) || "left".equals(alignment))) {
            return "right".equals(alignment);
        }
        CharacterInfo character = characters.get(contentEvent.getSenderId());
        // Unlike the case below, an empty or null alignment with an unknown sender gives left,
        // because character is null here.
        if (TextUtils.isEmpty(alignment)) {
            return character != null && "right".equals(character.getAlign());
        }
        // For example, alignment "center" with a sender whose align is "left" gives left, while
        // the same alignment with no known sender gives right.
        return character == null || "right".equals(character.getAlign());
    }

    /** Codes that no BubbleType has are taken as CHAPTER_END. */
    public BubbleType getBubbleType(int viewType) {
        BubbleType type = BubbleType.Companion.fromType(viewType);
        // Because of this fallback, onCreateViewHolder takes its default branch for such codes.
        return type != null ? type : BubbleType.CHAPTER_END;
    }

    @Override
    public int getItemCount() {
        // Counts the same three ranges that getContentEvent walks, so each position from 0 to this
        // count minus one falls in exactly one of them.
        return bannerAdsStorage.getTopAdsCount() + contentEventList.size() + bannerAdsStorage.getBottomAdsCount();
    }

    @Override
    public int getItemViewType(int position) {
        ContentEvent event = getContentEvent(position);
        // Reached only when getContentEvent gives null. Such a row gets a left text bubble, and
        // onBindViewHolder leaves it unbound.
        if (event == null) return BubbleType.MESSAGE_LEFT.getType();
        ContentInfo content = event.getContent();
        String contentType = content != null ? content.getType() : null;
        String type = event.getType();
        // Banner content is tested first, so a banner is never drawn as a chapter end, a note or a
        // narrative, whatever its event type. Its side still comes from isAlignRight like any
        // other bubble.
        if (ContentInfo.TYPE_BANNER.equals(contentType)) {
            return isAlignRight(event) ? BubbleType.BANNER_BUBBLE_RIGHT.getType() : BubbleType.BANNER_BUBBLE_LEFT.getType();
        }
        // These three event types are checked before the content type and take no side. A
        // narrative event with sticker content, for example, is still a narrative row.
        if ("end".equals(type)) return BubbleType.CHAPTER_END.getType();
        if ("writer_note".equals(type)) return BubbleType.WRITER_NOTE.getType();
        if ("narrative".equals(type)) return BubbleType.NARRATIVE.getType();
        boolean right = isAlignRight(event);
        // Stickers are matched before the null test below, so a sticker needs no further checks.
        if ("sticker".equals(contentType)) {
            return right ? BubbleType.STICKER_RIGHT.getType() : BubbleType.STICKER_LEFT.getType();
        }
        // An event with no content, or with content that has no type, is drawn as a text bubble on
        // its side.
        if (contentType == null) {
            return right ? BubbleType.MESSAGE_RIGHT.getType() : BubbleType.MESSAGE_LEFT.getType();
        }
        // contentType is non-null here, so content is non-null too, which the "text" case relies
        // on when it reads the text.
        switch (contentType) {
            case "text":
                // A "text" event without text is a picture.
                if (TextUtils.isEmpty(content.getText())) {
                    return right ? BubbleType.IMAGE_RIGHT.getType() : BubbleType.IMAGE_LEFT.getType();
                }
                return right ? BubbleType.MESSAGE_RIGHT.getType() : BubbleType.MESSAGE_LEFT.getType();
            case "gif":
                return right ? BubbleType.GIF_RIGHT.getType() : BubbleType.GIF_LEFT.getType();
            case "called":
                return right ? BubbleType.CALLED_RIGHT.getType() : BubbleType.CALLED_LEFT.getType();
            case "misscalled":
                return right ? BubbleType.MISS_CALLED_RIGHT.getType() : BubbleType.MISS_CALLED_LEFT.getType();
            case "cancelcalled":
                return right ? BubbleType.CANCEL_CALLED_RIGHT.getType() : BubbleType.CANCEL_CALLED_LEFT.getType();
            case "social/instagram":
                return right ? BubbleType.JOYSTAGRAM_RIGHT.getType() : BubbleType.JOYSTAGRAM_LEFT.getType();
            case "social/facebook":
                return right ? BubbleType.FACEBOOK_RIGHT.getType() : BubbleType.FACEBOOK_LEFT.getType();
            case "social/twitter":
                return right ? BubbleType.TWITTER_RIGHT.getType() : BubbleType.TWITTER_LEFT.getType();
            case "social/youtube":
                return right ? BubbleType.YOUTUBE_RIGHT.getType() : BubbleType.YOUTUBE_LEFT.getType();
            // Any content type not listed above falls back to a text bubble on the event's side.
            default:
                return right ? BubbleType.MESSAGE_RIGHT.getType() : BubbleType.MESSAGE_LEFT.getType();
        }
    }

    /**
     * Builds the bubble of a view type from its layout; a type without a bubble of its own (such as
     * CHAPTER_END here) is drawn as a left text bubble.
     */
    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ChatView view;
        // Each BubbleType gets its own layout and holder. The side comes from the layout, so
        // alignment is not looked at again here.
        switch (getBubbleType(viewType)) {
            case MESSAGE_RIGHT:
                view = BubbleTextRightHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_text_chat_right, parent), mReaderTheme);
                break;
            case IMAGE_LEFT:
                view = BubbleImageLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_image_chat_left, parent), mReaderTheme);
                break;
            case IMAGE_RIGHT:
                view = BubbleImageRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_image_chat_right, parent), mReaderTheme);
                break;
            case STICKER_LEFT:
                view = new BubbleStickerLeftViewHolder(context, inflate(inflater, R.layout.bubble_sticker_chat_left, parent), mReaderTheme);
                break;
            case STICKER_RIGHT:
                view = new BubbleStickerRightViewHolder(context, inflate(inflater, R.layout.bubble_sticker_chat_right, parent), mReaderTheme);
                break;
            case GIF_LEFT:
                view = BubbleGifLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_gif_left, parent), mReaderTheme);
                break;
            case GIF_RIGHT:
                view = BubbleGifRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_gif_right, parent), mReaderTheme);
                break;
            case NARRATIVE:
                view = BubbleNarrativeViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_narrative_chat, parent), mReaderTheme);
                break;
            // The three kinds of call share the image-with-text layout of their side and differ
            // only in the factory that fills it.
            case CALLED_LEFT:
                view = BubbleCalledLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_image_with_text_chat_left, parent), mReaderTheme);
                break;
            case CALLED_RIGHT:
                view = BubbleCalledRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_image_with_text_chat_right, parent), mReaderTheme);
                break;
            case MISS_CALLED_LEFT:
                view = BubbleMissCalledLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_image_with_text_chat_left, parent), mReaderTheme);
                break;
            case MISS_CALLED_RIGHT:
                view = BubbleMissCalledRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_image_with_text_chat_right, parent), mReaderTheme);
                break;
            case CANCEL_CALLED_LEFT:
                view = BubbleCancelCalledLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_image_with_text_chat_left, parent), mReaderTheme);
                break;
            case CANCEL_CALLED_RIGHT:
                view = BubbleCancelCalledRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_image_with_text_chat_right, parent), mReaderTheme);
                break;
            case JOYSTAGRAM_LEFT:
                view = BubbleJoystagramLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_joystagram_chat_left, parent), mReaderTheme);
                break;
            case JOYSTAGRAM_RIGHT:
                view = BubbleJoystagramRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_joystagram_chat_right, parent), mReaderTheme);
                break;
            case FACEBOOK_LEFT:
                view = BubbleFacebookLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_facebook_chat_left, parent), mReaderTheme);
                break;
            case FACEBOOK_RIGHT:
                view = BubbleFacebookRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_facebook_chat_right, parent), mReaderTheme);
                break;
            case TWITTER_LEFT:
                view = BubbleTwitterLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_twitter_chat_left, parent), mReaderTheme);
                break;
            case TWITTER_RIGHT:
                view = BubbleTwitterRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_twitter_chat_right, parent), mReaderTheme);
                break;
            case YOUTUBE_LEFT:
                view = BubbleYoutubeLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_youtube_left, parent), mReaderTheme);
                break;
            case YOUTUBE_RIGHT:
                view = BubbleYoutubeRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_youtube_right, parent), mReaderTheme);
                break;
            case BANNER_BUBBLE_LEFT:
                view = BubbleAdsBannerLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_ads_banner_left, parent), mReaderTheme);
                break;
            case BANNER_BUBBLE_RIGHT:
                view = BubbleAdsBannerRightViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_ads_banner_right, parent), mReaderTheme);
                break;
            case MESSAGE_LEFT:
                view = BubbleTextLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_text_chat_left, parent), mReaderTheme);
                break;
            // WRITER_NOTE and any other type without a case of its own end up here, not just
            // CHAPTER_END.
            default:
                view = BubbleFallbackTextLeftViewHolderFactory.INSTANCE.invoke(context, inflate(inflater, R.layout.bubble_text_chat_left, parent), mReaderTheme);
                break;
        }
        return new ChatViewHolder(view, mReaderTheme);
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the holder's view itself. parent is
        // still passed so that the layout's params are resolved against it.
        return inflater.inflate(layout, parent, false);
    }

    /**
     * Binds a row's event with its character and the adapter's listeners, then redraws the bubble
     * in the current theme.
     */
    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        ContentEvent event = getContentEvent(position);
        // A row with no event keeps the state it was created with, with no event, character or
        // listeners set.
        if (event == null) return;
        ChatView view = holder.getChatView();
        // This runs on every bind, not only at creation, so a recycled holder takes the theme the
        // adapter holds now.
        view.setTheme(mReaderTheme);
        // The typing flag is the event's own flag combined with isEnableTypingMode. A subclass
        // that returns false there turns typing off on every row.
        view.setInfo(event, getCharacter(event.getSenderId()), isEnableTypingMode() && event.isTyping());
        // Listeners are set again on every bind, including null ones, so a recycled holder always
        // carries the adapter's current listeners. A listener set after rows are bound reaches
        // those rows only when they are bound again.
        holder.setOnClickListener(onClickListener);
        view.setOnShareClickListener(onShareClickListener);
        view.setOnBubbleClickListener(onBubbleClickListener);
        view.setOnCharacterImageClickListener(onCharacterImageClickListener);
        // This comes last, after the theme, the info and the listeners have all been set.
        view.invalidateTheme();
    }
}
