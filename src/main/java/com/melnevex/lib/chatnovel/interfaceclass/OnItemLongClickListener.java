package com.melnevex.lib.chatnovel.interfaceclass;

/** Long press on an item: the item and its adapter position. */
public interface OnItemLongClickListener<T> {
    void onLongClicked(T item, int position);
}
