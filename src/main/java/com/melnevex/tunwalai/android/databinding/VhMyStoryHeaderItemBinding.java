/*
 * Holds the views of the vh_my_story_header_item layout under its LinearLayout root: an action
 * button, the announcement icon, row and text, a ProfileFrameView and two text views. inflate
 * creates the tree and hands its root to bind. bind resolves seven IDs in a fixed order and then
 * builds the binding. The first ID it fails to find is reported by resource name in a
 * NullPointerException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhMyStoryHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final AppCompatImageView ivAnnouncement;

  /**
   * Filled from R.id.llAnnouncement and typed as a LinearLayout, so the view under that ID must be
   * one.
   */
  @NonNull
  public final LinearLayout llAnnouncement;

  /**
   * A custom view class; the lookup only checks that a view exists under R.id.profileView, and its
   * type is fixed by this declaration.
   */
  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final TextView textViewRegistered;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AppCompatTextView tvAnnouncement;

  /**
   * Stores the views without checks; only bind guarantees they are non-null.
   */
  public VhMyStoryHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAction,
      @NonNull AppCompatImageView ivAnnouncement, @NonNull LinearLayout llAnnouncement,
      @NonNull ProfileFrameView profileView, @NonNull TextView textViewRegistered,
      @NonNull TextView textViewTitle, @NonNull AppCompatTextView tvAnnouncement) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.ivAnnouncement = ivAnnouncement;
    this.llAnnouncement = llAnnouncement;
    this.profileView = profileView;
    this.textViewRegistered = textViewRegistered;
    this.textViewTitle = textViewTitle;
    this.tvAnnouncement = tvAnnouncement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyStoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root, which bind casts, rather than the parent.
    View root = inflater.inflate(R.layout.vh_my_story_header_item, parent, false);
    // Adds the root by hand only when asked; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyStoryHeaderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the missing
    // view; success returns from inside the block.
    missingId: {
      id = R.id.buttonAction;
      // Lookups search only below the root, so buttonAction must be a descendant and cannot be the
      // root itself.
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.ivAnnouncement;
      AppCompatImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.llAnnouncement;
      LinearLayout llAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (llAnnouncement == null) {
        break missingId;
      }

      id = R.id.profileView;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.textViewRegistered;
      TextView textViewRegistered = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegistered == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvAnnouncement;
      AppCompatTextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      // Runs only when all seven views were found; a root that is not a LinearLayout fails this
      // cast.
      return new VhMyStoryHeaderItemBinding((LinearLayout) rootView, buttonAction, ivAnnouncement,
          llAnnouncement, profileView, textViewRegistered, textViewTitle, tvAnnouncement);
    }
    // Converts the numeric ID to its full name, such as
    // com.melnevex.tunwalai.android:id/tvAnnouncement, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
