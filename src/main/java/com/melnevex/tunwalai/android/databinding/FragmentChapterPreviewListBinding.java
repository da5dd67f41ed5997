/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookup is done. bind checks the
 * root for null, casts it, and uses that one object as both rootView and
 * recyclerViewChapterPreviewList.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentChapterPreviewListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerViewChapterPreviewList;

    public FragmentChapterPreviewListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerViewChapterPreviewList) {
        this.rootView = rootView;
        this.recyclerViewChapterPreviewList = recyclerViewChapterPreviewList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChapterPreviewListBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check the binding would be built holding
        // null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is the chapter preview list itself
        RecyclerView recyclerViewChapterPreviewList = (RecyclerView) rootView;

        // Both arguments are the same view, so getRoot() and recyclerViewChapterPreviewList return
        // one object. A root that is not a RecyclerView has already failed at the cast above.
        return new FragmentChapterPreviewListBinding(recyclerViewChapterPreviewList, recyclerViewChapterPreviewList);
    }
}
