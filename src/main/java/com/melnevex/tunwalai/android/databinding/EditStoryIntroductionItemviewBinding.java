/*
 * Binds the six required views of the edit_story_introduction_itemview layout, among them a
 * WebView and a FrameLayout, to final fields. inflate inflates the layout without attaching,
 * optionally adds it to parent, then delegates to bind. bind looks up each view among the root's
 * descendants in order and throws a NullPointerException that names the first absent one. The root
 * itself must be a ConstraintLayout, since it is cast to one when the binding is built.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class EditStoryIntroductionItemviewBinding implements ViewBinding {
    @NonNull
    public final ImageView imageViewReadMore;

    @NonNull
    public final ConstraintLayout layoutReadMore;

    @NonNull
    public final TextView textViewSeeMore;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Only a reference: this class neither configures, loads nor destroys the WebView.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout webViewContainer;

    public EditStoryIntroductionItemviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewReadMore, @NonNull ConstraintLayout layoutReadMore,
            @NonNull TextView textViewSeeMore, @NonNull TextView textViewTitle,
            @NonNull WebView webView, @NonNull FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.imageViewReadMore = imageViewReadMore;
        this.layoutReadMore = layoutReadMore;
        this.textViewSeeMore = textViewSeeMore;
        this.textViewTitle = textViewTitle;
        this.webView = webView;
        this.webViewContainer = webViewContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static EditStoryIntroductionItemviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_story_introduction_itemview, parent, false);
        // parent must not be null when attachToParent is true; the inflate call above used it only
        // for layout parameters.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditStoryIntroductionItemviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step stores the ID before the lookup so the error path below can report which
            // view broke out of the block.
            id = R.id.image_view_read_more;
            ImageView imageViewReadMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewReadMore == null) {
                break missingId;
            }

            id = R.id.layout_read_more;
            ConstraintLayout layoutReadMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutReadMore == null) {
                break missingId;
            }

            id = R.id.text_view_see_more;
            TextView textViewSeeMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewSeeMore == null) {
                break missingId;
            }

            id = R.id.text_view_title;
            TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.web_view_container;
            FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (webViewContainer == null) {
                break missingId;
            }

            // The root is cast only after all six lookups pass, so a root of the wrong type shows
            // up as ClassCastException, not as a missing-view error.
            return new EditStoryIntroductionItemviewBinding((ConstraintLayout) rootView,
                    imageViewReadMore, layoutReadMore, textViewSeeMore, textViewTitle, webView,
                    webViewContainer);
        }
        // Reached only after a break. id still holds the failed lookup's ID, for example web_view
        // when webView was null, and that becomes the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
