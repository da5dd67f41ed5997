/*
 * Wraps a ChatView for RecyclerView. It tags the view with the holder itself so that
 * ChatView.getAdapterPosition can find it. The listener setters forward to the ChatView. Some of
 * them return the holder, so calls can be chained when binding.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.interfaceclass.OnFlingChatView;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemLongClickListener;
import com.melnevex.shared.models.services.model.ContentEvent;

public final class ChatViewHolder extends RecyclerView.ViewHolder {

    public ChatView rootView;
    public ReaderConfigV2 readerConfig;

    public ChatViewHolder(ChatView view, ReaderConfigV2 readerConfig) {
        super(view);

        // Without this tag, ChatView click callbacks would always report position 0.
        itemView.setTag(this);

        rootView = view;
        this.readerConfig = readerConfig;

    }

    public void setOnClickListener(OnItemClickListener<ContentEvent> onClickListener) {
        rootView.setOnItemClickListener(onClickListener);
    }

    /**
     * This forwards to ChatView, which attaches the listener to its item view. Call it only after
     * the ChatView's initView has run.
     */
    public ChatViewHolder setOnLongClickListener(OnItemLongClickListener<ContentEvent> onLongClickListener) {
        rootView.setOnLongClickListener(onLongClickListener);
        return this;
    }

    public ChatView getChatView() {
        return rootView;
    }

    public ChatViewHolder setOnFling(OnFlingChatView onFlingChatView) {
        return this;
    }
}
