package com.melnevex.lib.chatnovel.services.local.datasource;

import androidx.annotation.NonNull;

import com.melnevex.lib.chatnovel.services.local.CompletionBlockItem;

/**
 * Where a chat chapter's bubbles come from (the server, or a downloaded chapter). A source may
 * answer at once or later, on the main thread.
 */
public interface ContentSource {

    void fetchContent(int start, int length, @NonNull CompletionBlockItem callback);

    void cancelAllFetching();
}
