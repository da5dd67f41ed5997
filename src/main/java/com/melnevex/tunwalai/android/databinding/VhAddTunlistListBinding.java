/*
 * Gives typed access to the vh_add_tunlist_list layout. inflate creates its root, and bind looks
 * up six children by ID, casting the root once for layoutRoot. bind then passes all of them to a
 * constructor that only stores them. rootView and layoutRoot point to the same ConstraintLayout,
 * which getRoot returns.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

public final class VhAddTunlistListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as DrawableTextView, so the element with badge_share_status must be of that class for
   * bind to succeed.
   */
  @NonNull
  public final DrawableTextView badgeShareStatus;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewAdd;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhAddTunlistListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView badgeShareStatus, @NonNull ConstraintLayout layoutRoot,
      @NonNull View line, @NonNull TextView textViewAdd, @NonNull TextView textViewDesc,
      @NonNull TextView textViewTunlistName, @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.badgeShareStatus = badgeShareStatus;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.textViewAdd = textViewAdd;
    this.textViewDesc = textViewDesc;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAddTunlistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root is the item's top view; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.vh_add_tunlist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAddTunlistListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its ID set so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.badge_share_status;
      DrawableTextView badgeShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeShareStatus == null) {
        break missingId;
      }

      // The root is cast right after the first lookup; a root of another type throws
      // ClassCastException before the view with ID line and the later IDs are looked up.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_add;
      TextView textViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdd == null) {
        break missingId;
      }

      id = R.id.text_view_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.text_view_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = R.id.tunlist_preview_view;
      // A view with this ID that is not a TunListPreviewView fails the cast on assignment instead
      // of reaching the null check.
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // Both rootView and layoutRoot receive the one root object, one from an inline cast and one
      // from the earlier local.
      return new VhAddTunlistListBinding((ConstraintLayout) rootView, badgeShareStatus, layoutRoot,
          line, textViewAdd, textViewDesc, textViewTunlistName, tunlistPreviewView);
    }
    // id holds whichever lookup broke out, for example text_view_add when that child is missing,
    // and its full resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
