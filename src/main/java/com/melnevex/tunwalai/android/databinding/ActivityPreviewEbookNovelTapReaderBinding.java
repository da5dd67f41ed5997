/*
 * Holds typed references to the views of a tap-reader preview screen whose root is a FrameLayout.
 * It covers a toolbar with back and settings icons, a chapter-name area, a reading-progress row
 * with a ProgressBar and page label, a title label, and a FrameLayout that serves as a container
 * for other content. Instances come from bind, either directly or through inflate. bind checks all
 * ten children by id before the constructor runs, so each public field is non-null. No state is
 * shared between instances; each binding only wraps one inflated hierarchy.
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
public final class ActivityPreviewEbookNovelTapReaderBinding implements ViewBinding {
/**
 * The view given to bind, cast to FrameLayout. getRoot returns it.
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
 * An empty FrameLayout slot, kept by reference so that content can be placed into it by id.
 */
@NonNull
public final FrameLayout previewEbookNovelTapReaderFragmentContainer;

/**
 * Only the view is held here; progress values are set by the code that uses this binding.
 */
@NonNull
public final ProgressBar progressRead;

@NonNull
public final Toolbar toolbar;

@NonNull
public final TextView txtDisplayPage;

@NonNull
public final TextView txtTitleNameNovel;

public ActivityPreviewEbookNovelTapReaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewBack,
        @NonNull ImageView imgSetting, @NonNull RelativeLayout layoutComponentToolBar,
        @NonNull LinearLayout layoutEditChapterName, @NonNull LinearLayout layoutProgress,
        @NonNull FrameLayout previewEbookNovelTapReaderFragmentContainer, @NonNull ProgressBar progressRead,
        @NonNull Toolbar toolbar, @NonNull TextView txtDisplayPage, @NonNull TextView txtTitleNameNovel) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imgSetting = imgSetting;
    this.layoutComponentToolBar = layoutComponentToolBar;
    this.layoutEditChapterName = layoutEditChapterName;
    this.layoutProgress = layoutProgress;
    this.previewEbookNovelTapReaderFragmentContainer = previewEbookNovelTapReaderFragmentContainer;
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
public static ActivityPreviewEbookNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root's layout_* attributes go unused
    // until the view is added to a container.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityPreviewEbookNovelTapReaderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself comes back, not parent. That root is
    // the view bind expects. The separate addView step then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview_ebook_novel_tap_reader, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityPreviewEbookNovelTapReaderBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run in field order, and the first null result records its id and breaks out to the
    // throw. If both img_setting and txt_display_page are absent, the error names img_setting.
    // Each result is cast to its declared class, so a view with the right id but the wrong type
    // throws ClassCastException instead.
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
        FrameLayout previewEbookNovelTapReaderFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.preview_ebook_novel_tap_reader_fragment_container);
        if (previewEbookNovelTapReaderFragmentContainer == null) {
            id = R.id.preview_ebook_novel_tap_reader_fragment_container;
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
        // Reached only when all ten lookups succeed. The cast of rootView throws
        // ClassCastException if the view passed in is not a FrameLayout.
        return new ActivityPreviewEbookNovelTapReaderBinding((FrameLayout) rootView, imageViewBack,
                imgSetting, layoutComponentToolBar, layoutEditChapterName, layoutProgress,
                previewEbookNovelTapReaderFragmentContainer, progressRead, toolbar, txtDisplayPage,
                txtTitleNameNovel);
    }
    // Control arrives only through a break, which always sets id first. getResourceName gives the
    // package:type/entry name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
