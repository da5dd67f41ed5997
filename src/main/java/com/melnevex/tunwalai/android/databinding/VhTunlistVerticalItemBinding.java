/*
 * Gives typed access to the ten named child views of the vh_tunlist_vertical_item layout plus its
 * ConstraintLayout root. inflate builds the tree from the layout and passes its root to bind. bind
 * looks up each child by id under that root and constructs the binding only when all ten are
 * present; otherwise it throws, naming the first absent id. The constructor just stores each
 * reference in a final field, so a binding keeps pointing at the tree it was bound to.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

/**
 * Instances are fixed holders that do not follow later changes to the view tree, so a view removed
 * after binding is still referenced by its field.
 */
public final class VhTunlistVerticalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeOwned;

  @NonNull
  public final DrawableTextView badgeShareStatus;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final DrawableTextView textViewBookmarkCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final DrawableTextView textViewLikeCount;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final DrawableTextView textViewReadCount;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  /**
   * Arguments must follow field order; several neighbours share a type (TextView or
   * DrawableTextView), so swapping two of them still compiles but wires the wrong view to a field.
   */
  public VhTunlistVerticalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeOwned, @NonNull DrawableTextView badgeShareStatus,
      @NonNull ImageView iconMore, @NonNull DrawableTextView textViewBookmarkCount,
      @NonNull TextView textViewDescription, @NonNull DrawableTextView textViewLikeCount,
      @NonNull TextView textViewOwnersName, @NonNull DrawableTextView textViewReadCount,
      @NonNull TextView textViewTunlistName, @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.badgeOwned = badgeOwned;
    this.badgeShareStatus = badgeShareStatus;
    this.iconMore = iconMore;
    this.textViewBookmarkCount = textViewBookmarkCount;
    this.textViewDescription = textViewDescription;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewReadCount = textViewReadCount;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhTunlistVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; addView below attaches the root when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_tunlist_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistVerticalItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives a break and can
    // be turned into a resource name for the error message.
    int id;
    missingId: {
      id = R.id.badgeOwned;
      TextView badgeOwned = ViewBindings.findChildViewById(rootView, id);
      if (badgeOwned == null) {
        break missingId;
      }

      id = R.id.badgeShareStatus;
      // findChildViewById is generic, so its result is cast to DrawableTextView on assignment; a
      // view with this id but of another class fails with ClassCastException here rather than
      // producing null.
      DrawableTextView badgeShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeShareStatus == null) {
        break missingId;
      }

      id = R.id.iconMore;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.textViewBookmarkCount;
      DrawableTextView textViewBookmarkCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkCount == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewLikeCount;
      DrawableTextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.textViewOwnersName;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.textViewReadCount;
      DrawableTextView textViewReadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadCount == null) {
        break missingId;
      }

      id = R.id.textViewTunlistName;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = R.id.tunlistPreviewView;
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a missing child is reported before a wrongly
      // typed root would be.
      return new VhTunlistVerticalItemBinding((ConstraintLayout) rootView, badgeOwned,
          badgeShareStatus, iconMore, textViewBookmarkCount, textViewDescription, textViewLikeCount,
          textViewOwnersName, textViewReadCount, textViewTunlistName, tunlistPreviewView);
    }
    // Example: if only textViewLikeCount is absent, the five earlier lookups succeed, id holds
    // R.id.textViewLikeCount at the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
