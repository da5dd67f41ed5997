/*
 * Binds the vh_preview_comic_chapter_item layout, whose root is itself the only view: an ImageView
 * exposed both as rootView and as imageViewComicPage. bind does no id lookup; it checks for null
 * and casts the root.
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

public final class VhPreviewComicChapterItemBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    /**
     * Same object as rootView, since the layout has no children to look up.
     */
    @NonNull
    public final ImageView imageViewComicPage;

    public VhPreviewComicChapterItemBinding(@NonNull ImageView rootView,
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
    public static VhPreviewComicChapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vh_preview_comic_chapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VhPreviewComicChapterItemBinding bind(@NonNull View rootView) {
        // Explicit check because no lookup runs that would fail first; a null root gives a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both arguments are the same cast root; a root that is not an ImageView fails here with
        // ClassCastException.
        return new VhPreviewComicChapterItemBinding((ImageView) rootView,
                    (ImageView) rootView);
    }
}
