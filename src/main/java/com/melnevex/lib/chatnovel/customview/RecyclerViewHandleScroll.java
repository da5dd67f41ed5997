/*
 * A RecyclerView subclass that can be inflated from XML through its context-and-attributes
 * constructor, and that declares an OnScrollToEndListener type with a setter for it.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHandleScroll extends RecyclerView {

	public RecyclerViewHandleScroll(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollToEndListener(OnScrollToEndListener onScrollToEndListener) {
	}

	public interface OnScrollToEndListener {
	}
}
