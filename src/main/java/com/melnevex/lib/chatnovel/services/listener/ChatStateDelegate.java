/*
 * Callback base for state events raised by a ChatStateControl, such as buffer status, prefetch
 * progress, readiness, displayed lines and connection errors. Subclasses must implement the
 * abstract callbacks. The end-state and fetch hooks have empty bodies, so they need overriding
 * only when wanted.
 */
package com.melnevex.lib.chatnovel.services.listener;

import androidx.annotation.NonNull;

import com.melnevex.lib.chatnovel.services.ChatStateControl;
import com.melnevex.lib.chatnovel.services.local.ChatStream;

public abstract class ChatStateDelegate {

    public abstract void chatStateControlBufferStatus(@NonNull ChatStateControl chatState, @NonNull ChatStream.BufferStatus bufferStatus);

    public abstract void chatStateControlPreFetching(@NonNull ChatStateControl chatState);

    public abstract void chatStateControlReadyToStart(@NonNull ChatStateControl chatState, boolean prefetched);

    public abstract void chatStateControlPreFetchFinish(@NonNull ChatStateControl chatState);

    public abstract void chatStateControlDisplayMessage(@NonNull ChatStateControl chatState, int line);

    /**
     * Unlike the other callbacks, this one receives only a state int and no ChatStateControl.
     */
    public abstract void changeStateToNormal(int state);

    public void chatStateControlEndState(@NonNull ChatStateControl chatState) {

    }

    public void chatStateFetchingContent(@NonNull ChatStateControl chatStateControlManager) {

    }

    public void chatStateDidFinishFetch(@NonNull ChatStateControl chatStateControlManager) {

    }

    public abstract void chatStateErrorConnection(@NonNull ChatStateControl chatState);
}
