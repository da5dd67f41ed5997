package com.melnevex.lib.chatnovel.interfaceclass;

import com.melnevex.shared.models.services.model.ContentEvent;

/** Fling on a chat bubble: the bubble's event and the direction of the fling. */
public interface OnFlingChatView {
    void onFling(ContentEvent contentEvent, int flingType);
}
