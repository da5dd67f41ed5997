/*
 * Holds typed references to a shelf screen under a ConstraintLayout root: a top bar, a radio
 * group, five radio buttons, two image views, a LinearLayout action row and a FrameLayout
 * container. Only bind is offered, so the caller must inflate the view first. bind resolves all
 * eleven children in declaration order and stops at the first one absent, throwing with its
 * resource name. A partially filled binding is never returned.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentMyShelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActionList;

  @NonNull
  public final ImageView imgCheckbokMode;

  /**
   * Plain FrameLayout container; this binding only holds the reference and puts nothing into it.
   */
  @NonNull
  public final FrameLayout layoutContrainerShelf;

  @NonNull
  public final LinearLayout layoutLibraryAction;

  /**
   * Found by its own id; the five RadioButton fields are looked up separately from the root, not
   * through this group.
   */
  @NonNull
  public final RadioGroup radioGroupFragment;

  /**
   * Typed RadioButton, so the view with id text_view_title must be a RadioButton or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RadioButton textViewTitle;

  @NonNull
  public final RadioButton textViewTitleComic;

  @NonNull
  public final RadioButton textViewTitleEbook;

  @NonNull
  public final RadioButton textViewTitleTunlist;

  @NonNull
  public final RadioButton textViewTitleVideo;

  @NonNull
  public final ConstraintLayout topBar;

  public FragmentMyShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgActionList, @NonNull ImageView imgCheckbokMode,
      @NonNull FrameLayout layoutContrainerShelf, @NonNull LinearLayout layoutLibraryAction,
      @NonNull RadioGroup radioGroupFragment, @NonNull RadioButton textViewTitle,
      @NonNull RadioButton textViewTitleComic, @NonNull RadioButton textViewTitleEbook,
      @NonNull RadioButton textViewTitleTunlist, @NonNull RadioButton textViewTitleVideo,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.imgActionList = imgActionList;
    this.imgCheckbokMode = imgCheckbokMode;
    this.layoutContrainerShelf = layoutContrainerShelf;
    this.layoutLibraryAction = layoutLibraryAction;
    this.radioGroupFragment = radioGroupFragment;
    this.textViewTitle = textViewTitle;
    this.textViewTitleComic = textViewTitleComic;
    this.textViewTitleEbook = textViewTitleEbook;
    this.textViewTitleTunlist = textViewTitleTunlist;
    this.textViewTitleVideo = textViewTitleVideo;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyShelfBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was
    // missing; a layout lacking only top_bar passes ten checks and then reports top_bar.
    missingId: {
      id = R.id.img_action_list;
      // The generic lookup casts at this assignment, so a view with this id but another type
      // raises ClassCastException instead of producing a null result.
      ImageView imgActionList = ViewBindings.findChildViewById(rootView, id);
      if (imgActionList == null) {
        break missingId;
      }

      id = R.id.img_checkbok_mode;
      ImageView imgCheckbokMode = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbokMode == null) {
        break missingId;
      }

      id = R.id.layout_contrainer_shelf;
      FrameLayout layoutContrainerShelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutContrainerShelf == null) {
        break missingId;
      }

      id = R.id.layout_library_action;
      LinearLayout layoutLibraryAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutLibraryAction == null) {
        break missingId;
      }

      id = R.id.radio_group_fragment;
      RadioGroup radioGroupFragment = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFragment == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      RadioButton textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title_comic;
      RadioButton textViewTitleComic = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleComic == null) {
        break missingId;
      }

      id = R.id.text_view_title_ebook;
      RadioButton textViewTitleEbook = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleEbook == null) {
        break missingId;
      }

      id = R.id.text_view_title_tunlist;
      RadioButton textViewTitleTunlist = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleTunlist == null) {
        break missingId;
      }

      id = R.id.text_view_title_video;
      RadioButton textViewTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleVideo == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast here, and a root that is not a ConstraintLayout throws
      // ClassCastException; topBar is a separate child found by id, not the root.
      return new FragmentMyShelfBinding((ConstraintLayout) rootView, imgActionList, imgCheckbokMode,
          layoutContrainerShelf, layoutLibraryAction, radioGroupFragment, textViewTitle,
          textViewTitleComic, textViewTitleEbook, textViewTitleTunlist, textViewTitleVideo, topBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
