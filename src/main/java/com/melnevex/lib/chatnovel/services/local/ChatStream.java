package com.melnevex.lib.chatnovel.services.local;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource;
import com.melnevex.shared.models.chat.BaseBubble;

import java.util.ArrayList;
import java.util.List;

/**
 * The buffer of a chapter's bubbles, filled from a ContentSource.
 */
public class ChatStream {

    /**
     * EMPTY before the first fetch, FETCHING while one runs, READY once bubbles are held, ERROR
     * when the fetch failed, END when the reader has gone past the last bubble.
     */
    public enum BufferStatus {
        EMPTY, FETCHING, READY, ERROR, END
    }

    public interface OnBufferChanged {
        void onStatusChanged(@NonNull BufferStatus status);
    }

    private final ContentSource contentSource;
    private final List<BaseBubble> bubbles = new ArrayList<>();
    private BufferStatus status = BufferStatus.EMPTY;
    private boolean cancelled = false;

    public ChatStream(@NonNull ContentSource contentSource) {
        this.contentSource = contentSource;
    }

    @NonNull
    public BufferStatus getStatus() {
        return status;
    }

    public int size() {
        return bubbles.size();
    }

    @Nullable
    public BaseBubble get(int index) {
        if (index < 0 || index >= bubbles.size()) {
            return null;
        }
        return bubbles.get(index);
    }

    @NonNull
    public List<BaseBubble> subList(int from, int to) {
        int start = Math.max(0, Math.min(from, bubbles.size()));
        int end = Math.max(start, Math.min(to, bubbles.size()));
        return new ArrayList<>(bubbles.subList(start, end));
    }

    /**
     * Asks the source for the whole chapter; the listener hears READY or ERROR, unless the stream
     * was cancelled in the meantime.
     */
    public void fetch(@NonNull final OnBufferChanged listener) {
        status = BufferStatus.FETCHING;
        listener.onStatusChanged(status);
        contentSource.fetchContent(0, Integer.MAX_VALUE, new CompletionBlockItem() {
            @Override
            public void onValue(@NonNull List<BaseBubble> items) {
                if (cancelled) {
                    return;
                }
                bubbles.clear();
                bubbles.addAll(items);
                status = BufferStatus.READY;
                listener.onStatusChanged(status);
            }

            @Override
            public void onFectchError() {
                if (cancelled) {
                    return;
                }
                status = BufferStatus.ERROR;
                listener.onStatusChanged(status);
            }
        });
    }

    public void markEnd() {
        status = BufferStatus.END;
    }

    public void cancel() {
        cancelled = true;
        contentSource.cancelAllFetching();
    }
}
