/*
 * Holds typed references to the views of a tap-reader preview screen built on a FrameLayout root.
 * The layout includes a toolbar row with back and settings images, a chapter-name area, a progress
 * row with a ProgressBar and page text, a novel title label, and a FrameLayout container. inflate
 * builds the layout and hands its root to bind. bind resolves the ten children one by one and
 * constructs the object only when all are found. Because a missing child always ends in an
 * exception, callers can use every field without null checks.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

@SuppressWarnings("unused")
public final class ActivityPreviewNovelTapReaderBinding implements ViewBinding {
/**
 * Root of the bound hierarchy, cast from the view passed to bind. getRoot returns it.
 */
@NonNull
public final FrameLayout rootView;

@NonNull
public final ImageView imageViewBack;

@NonNull
public final ImageView imgSetting;

@NonNull
public final RelativeLayout layoutComponentToolBar;

@NonNull
public final LinearLayout layoutEditChapterName;

@NonNull
public final LinearLayout layoutProgress;

/**
 * An empty container slot in this layout, held so that content can be placed into it.
 */
@NonNull
public final FrameLayout previewNovelTapReaderFragmentContainer;

@NonNull
public final ProgressBar progressRead;

/**
 * Only the view is held here; it is not set up as an action bar.
 */
@NonNull
public final Toolbar toolbar;

@NonNull
public final TextView txtDisplayPage;

@NonNull
public final TextView txtTitleNameNovel;

public ActivityPreviewNovelTapReaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewBack,
        @NonNull ImageView imgSetting, @NonNull RelativeLayout layoutComponentToolBar,
        @NonNull LinearLayout layoutEditChapterName, @NonNull LinearLayout layoutProgress,
        @NonNull FrameLayout previewNovelTapReaderFragmentContainer, @NonNull ProgressBar progressRead,
        @NonNull Toolbar toolbar, @NonNull TextView txtDisplayPage, @NonNull TextView txtTitleNameNovel) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imgSetting = imgSetting;
    this.layoutComponentToolBar = layoutComponentToolBar;
    this.layoutEditChapterName = layoutEditChapterName;
    this.layoutProgress = layoutProgress;
    this.previewNovelTapReaderFragmentContainer = previewNovelTapReaderFragmentContainer;
    this.progressRead = progressRead;
    this.toolbar = toolbar;
    this.txtDisplayPage = txtDisplayPage;
    this.txtTitleNameNovel = txtTitleNameNovel;
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityPreviewNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. With no parent, the root's layout_* attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityPreviewNovelTapReaderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the inflated root rather than parent, so
    // bind gets the layout's own root. Attaching is a separate step, so attachToParent true with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_preview_novel_tap_reader, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityPreviewNovelTapReaderBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup is checked right away, and a null result saves the id and leaves the block. The
    // order fixes which view is reported. For example, with layout_progress and toolbar both
    // missing, the exception names layout_progress. Lookups that find a view of another class
    // throw ClassCastException at the cast instead.
    missingId: {
        ImageView imageViewBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_back);
        if (imageViewBack == null) {
            id = R.id.image_view_back;
            break missingId;
        }
        ImageView imgSetting = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_setting);
        if (imgSetting == null) {
            id = R.id.img_setting;
            break missingId;
        }
        RelativeLayout layoutComponentToolBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_component_tool_bar);
        if (layoutComponentToolBar == null) {
            id = R.id.layout_component_tool_bar;
            break missingId;
        }
        LinearLayout layoutEditChapterName = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_edit_chapter_name);
        if (layoutEditChapterName == null) {
            id = R.id.layout_edit_chapter_name;
            break missingId;
        }
        LinearLayout layoutProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_progress);
        if (layoutProgress == null) {
            id = R.id.layout_progress;
            break missingId;
        }
        FrameLayout previewNovelTapReaderFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.preview_novel_tap_reader_fragment_container);
        if (previewNovelTapReaderFragmentContainer == null) {
            id = R.id.preview_novel_tap_reader_fragment_container;
            break missingId;
        }
        ProgressBar progressRead = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_read);
        if (progressRead == null) {
            id = R.id.progress_read;
            break missingId;
        }
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            id = R.id.toolbar;
            break missingId;
        }
        TextView txtDisplayPage = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_display_page);
        if (txtDisplayPage == null) {
            id = R.id.txt_display_page;
            break missingId;
        }
        TextView txtTitleNameNovel = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_title_name_novel);
        if (txtTitleNameNovel == null) {
            id = R.id.txt_title_name_novel;
            break missingId;
        }
        // Runs only after all ten views are found. rootView must itself be a FrameLayout, or this
        // cast throws ClassCastException.
        return new ActivityPreviewNovelTapReaderBinding((FrameLayout) rootView, imageViewBack,
                imgSetting, layoutComponentToolBar, layoutEditChapterName, layoutProgress,
                previewNovelTapReaderFragmentContainer, progressRead, toolbar, txtDisplayPage,
                txtTitleNameNovel);
    }
    // Only a break reaches this point, so id holds the first missing view's id, which is then
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
