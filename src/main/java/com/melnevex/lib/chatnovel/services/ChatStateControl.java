package com.melnevex.lib.chatnovel.services;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnevex.lib.chatnovel.services.listener.ChatStateDelegate;
import com.melnevex.lib.chatnovel.services.local.ChatStream;
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource;
import com.melnevex.shared.models.CharacterInfo;
import com.melnevex.shared.models.chat.BaseBubble;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a tap-to-read chat chapter: fetches the bubbles, restores the bubbles already read up to
 * startIndex, shows one more bubble on each next() and reports the end of the chapter.
 */
public class ChatStateControl {

    /**
     * How long a typing bubble shows its typing state before it turns to the normal bubble.
     */
    private static final long TYPING_DURATION_MS = 1000L;

    private final int startIndex;
    private final List<CharacterInfo> characters;
    private final ChatStateDelegate delegate;
    private final ChatStream chatStream;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Index of the next bubble to show.
     */
    private int currentIndex = 0;
    private boolean loaded = false;
    private boolean prefetchRequested = false;
    private boolean prefetched = false;
    private boolean terminated = false;

    public ChatStateControl(int startIndex, @NonNull List<CharacterInfo> characters,
                            @NonNull ChatStateDelegate delegate, @NonNull ContentSource contentSource) {
        this.startIndex = Math.max(0, startIndex);
        this.characters = new ArrayList<>(characters);
        this.delegate = delegate;
        this.chatStream = new ChatStream(contentSource);
    }

    @NonNull
    public List<CharacterInfo> getCharacters() {
        return characters;
    }

    public int getContentCount() {
        return chatStream.size();
    }

    /**
     * Fetches the chapter. Once it is held, a requested prefetch runs and the delegate hears that
     * reading can start.
     */
    public void start() {
        if (terminated) {
            return;
        }
        delegate.chatStateFetchingContent(this);
        chatStream.fetch(status -> {
            if (terminated) {
                return;
            }
            if (status == ChatStream.BufferStatus.READY) {
                loaded = true;
                delegate.chatStateDidFinishFetch(this);
                if (prefetchRequested) {
                    preFetch();
                }
                delegate.chatStateControlReadyToStart(this, prefetched);
            } else if (status == ChatStream.BufferStatus.ERROR) {
                delegate.chatStateErrorConnection(this);
            }
        });
    }

    /**
     * When reading resumes past the first bubble, the bubbles before startIndex are shown at once.
     * Called before the content has arrived, it runs as soon as it does.
     */
    public void preFetchToStartIndexInNeed() {
        if (terminated || startIndex <= 0) {
            return;
        }
        prefetchRequested = true;
        if (loaded && !prefetched) {
            preFetch();
        }
    }

    private void preFetch() {
        if (prefetched || startIndex <= 0) {
            return;
        }
        delegate.chatStateControlPreFetching(this);
        currentIndex = Math.min(startIndex, chatStream.size());
        prefetched = true;
        delegate.chatStateControlPreFetchFinish(this);
    }

    /**
     * The bubbles restored by the prefetch.
     */
    @NonNull
    public List<BaseBubble> readPrefetchBubble() {
        return chatStream.subList(0, prefetched ? currentIndex : 0);
    }

    @Nullable
    public BaseBubble readBubble(int index) {
        return chatStream.get(index);
    }

    /**
     * Shows the next bubble; past the last one the delegate hears END (on every further tap).
     */
    public void next() {
        if (terminated || !loaded) {
            return;
        }
        if (currentIndex >= chatStream.size()) {
            chatStream.markEnd();
            delegate.chatStateControlBufferStatus(this, ChatStream.BufferStatus.END);
            delegate.chatStateControlEndState(this);
            return;
        }
        final int index = currentIndex;
        currentIndex++;
        delegate.chatStateControlDisplayMessage(this, index);
        BaseBubble bubble = chatStream.get(index);
        if (bubble != null && bubble.isTyping()) {
            handler.postDelayed(() -> {
                if (!terminated) {
                    delegate.changeStateToNormal(index);
                }
            }, TYPING_DURATION_MS);
        }
    }

    /**
     * Stops fetching and any pending callback; the control does nothing after this.
     */
    public void terminate() {
        terminated = true;
        handler.removeCallbacksAndMessages(null);
        chatStream.cancel();
    }
}
