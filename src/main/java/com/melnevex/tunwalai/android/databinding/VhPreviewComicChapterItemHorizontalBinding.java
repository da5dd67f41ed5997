/*
 * Binds the vh_preview_comic_chapter_item_horizontal layout, whose root ImageView is the whole
 * layout and is exposed both as rootView and as imageViewComicPage. bind does no id lookup; it
 * only checks for null and casts the root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.R;

public final class VhPreviewComicChapterItemHorizontalBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    /**
     * Same object as rootView, since the layout holds no child views.
     */
    @NonNull
    public final ImageView imageViewComicPage;

    public VhPreviewComicChapterItemHorizontalBinding(@NonNull ImageView rootView,
            @NonNull ImageView imageViewComicPage) {
        this.rootView = rootView;
        this.imageViewComicPage = imageViewComicPage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static VhPreviewComicChapterItemHorizontalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the ImageView itself is returned; a true attachToParent
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.vh_preview_comic_chapter_item_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VhPreviewComicChapterItemHorizontalBinding bind(@NonNull View rootView) {
        // With no lookup to fail first, a null root is rejected here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same root is passed twice after casting, so a root of any type other than ImageView
        // fails with ClassCastException.
        return new VhPreviewComicChapterItemHorizontalBinding((ImageView) rootView,
                    (ImageView) rootView);
    }
}
