/*
 * Holds typed references to the views of a page-preview screen: an app bar and toolbar, a
 * RecyclerView for the preview, and a slider block with a Slider and start and end page labels.
 * inflate builds the layout from resources and passes the root to bind. bind resolves all seven
 * children by id, in field order, before it constructs the object. A missing child ends the
 * process with a NullPointerException that names it, so a returned instance never holds a null
 * view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.Slider;
import com.ironsource.adqualitysdk.sdk.R;

@SuppressWarnings("unused")
public final class ActivityPreviewComicChapterBinding implements ViewBinding {
/**
 * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
 */
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final AppBarLayout appBarLayout;

/**
 * Holds the slider and both page labels as its own ConstraintLayout, separate from the
 * RecyclerView.
 */
@NonNull
public final ConstraintLayout layoutSlider;

@NonNull
public final RecyclerView recyclerViewPreview;

@NonNull
public final Slider sliderPage;

@NonNull
public final TextView textViewEndPage;

@NonNull
public final TextView textViewStartPage;

@NonNull
public final Toolbar toolbar;

public ActivityPreviewComicChapterBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
        @NonNull ConstraintLayout layoutSlider, @NonNull RecyclerView recyclerViewPreview,
        @NonNull Slider sliderPage, @NonNull TextView textViewEndPage, @NonNull TextView textViewStartPage,
        @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutSlider = layoutSlider;
    this.recyclerViewPreview = recyclerViewPreview;
    this.sliderPage = sliderPage;
    this.textViewEndPage = textViewEndPage;
    this.textViewStartPage = textViewStartPage;
    this.toolbar = toolbar;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityPreviewComicChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to generate LayoutParams from,
    // so they take effect only once the view is added to a container.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityPreviewComicChapterBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Passing parent while attachToRoot is false lets its LayoutParams be applied, and the
    // inflated root is still returned rather than parent. Attaching is done separately here, so a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_preview_comic_chapter, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityPreviewComicChapterBinding bind(@NonNull View rootView) {

    int id;
    // The seven lookups run in a fixed order, and the first one that returns null stores its id
    // and breaks out of the block. For example, if slider_page and toolbar are both absent, only
    // slider_page is reported. A view with the right id but the wrong class fails its cast with
    // ClassCastException rather than this path.
    missingId: {
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout == null) {
            id = R.id.appBarLayout;
            break missingId;
        }
        ConstraintLayout layoutSlider = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_slider);
        if (layoutSlider == null) {
            id = R.id.layout_slider;
            break missingId;
        }
        RecyclerView recyclerViewPreview = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_preview);
        if (recyclerViewPreview == null) {
            id = R.id.recycler_view_preview;
            break missingId;
        }
        Slider sliderPage = (Slider) ViewBindings.findChildViewById(rootView, R.id.slider_page);
        if (sliderPage == null) {
            id = R.id.slider_page;
            break missingId;
        }
        TextView textViewEndPage = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_end_page);
        if (textViewEndPage == null) {
            id = R.id.text_view_end_page;
            break missingId;
        }
        TextView textViewStartPage = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_start_page);
        if (textViewStartPage == null) {
            id = R.id.text_view_start_page;
            break missingId;
        }
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            id = R.id.toolbar;
            break missingId;
        }
        // The cast fails with ClassCastException if bind is given a view whose class is not
        // ConstraintLayout, even when every child is present.
        return new ActivityPreviewComicChapterBinding((ConstraintLayout) rootView, appBarLayout,
                layoutSlider, recyclerViewPreview, sliderPage, textViewEndPage, textViewStartPage,
                toolbar);
    }
    // Reached only through a break, so id is always assigned here. The resource name gives a
    // readable id in the message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
