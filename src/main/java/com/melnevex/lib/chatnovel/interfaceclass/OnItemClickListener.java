package com.melnevex.lib.chatnovel.interfaceclass;

/**
 * Click on an item of a list or a bubble: the item (null when the row has none yet) and its
 * adapter position.
 */
public interface OnItemClickListener<T> {
    void onClicked(T item, int position);
}
