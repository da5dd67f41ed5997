package com.melnevex.lib.chatnovel.services.local;

import androidx.annotation.NonNull;

import com.melnevex.shared.models.chat.BaseBubble;

import java.util.List;

/**
 * Answer of a ContentSource fetch: the bubbles it read, or a failed fetch.
 */
public interface CompletionBlockItem {

    void onValue(@NonNull List<BaseBubble> items);

    void onFectchError();
}
