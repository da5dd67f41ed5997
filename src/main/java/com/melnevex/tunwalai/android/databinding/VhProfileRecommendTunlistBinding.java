/*
 * Wraps the vh_profile_recommend_tunlist layout in typed references to its root LinearLayout and
 * eleven child views, one of them a TunListPreviewView. inflate creates the tree and delegates to
 * bind. bind finds each child by id in a fixed order, then either constructs the binding or throws
 * with the resource name of the first missing id. The fields never change after construction.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

import sg.bigo.ads.R;

public final class VhProfileRecommendTunlistBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A ConstraintLayout Group; its visibility applies to all the views it references at once.
   */
  @NonNull
  public final Group groupDescription;

  @NonNull
  public final ImageView icMessage;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final View line;

  @NonNull
  public final DrawableTextView textViewBookmarkCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final DrawableTextView textViewItemCount;

  @NonNull
  public final DrawableTextView textViewLikeCount;

  @NonNull
  public final DrawableTextView textViewTitle;

  /**
   * A custom view class. Because the lookup's result is cast to this type, a layout that puts a
   * different class under tunlist_preview_view fails in bind with ClassCastException.
   */
  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  /**
   * Assigns the arguments without any null checks; only bind guarantees they are non-null.
   */
  public VhProfileRecommendTunlistBinding(@NonNull LinearLayout rootView,
      @NonNull Group groupDescription, @NonNull ImageView icMessage,
      @NonNull ConstraintLayout layoutItem, @NonNull View line,
      @NonNull DrawableTextView textViewBookmarkCount, @NonNull TextView textViewDescription,
      @NonNull TextView textViewHeader, @NonNull DrawableTextView textViewItemCount,
      @NonNull DrawableTextView textViewLikeCount, @NonNull DrawableTextView textViewTitle,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.groupDescription = groupDescription;
    this.icMessage = icMessage;
    this.layoutItem = layoutItem;
    this.line = line;
    this.textViewBookmarkCount = textViewBookmarkCount;
    this.textViewDescription = textViewDescription;
    this.textViewHeader = textViewHeader;
    this.textViewItemCount = textViewItemCount;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewTitle = textViewTitle;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout instead of View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static VhProfileRecommendTunlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent and still
    // returns the root itself, which is the tree bind must search.
    View root = inflater.inflate(R.layout.vh_profile_recommend_tunlist, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root with all eleven ids among its descendants; the root itself is never
   * matched by findChildViewById.
   */
  @NonNull
  public static VhProfileRecommendTunlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is set before each search, it holds the first absent id when break exits the
    // block; reordering the checks changes which id gets reported.
    missingId: {
      id = R.id.group_description;
      Group groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.ic_message;
      ImageView icMessage = ViewBindings.findChildViewById(rootView, id);
      if (icMessage == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_bookmark_count;
      DrawableTextView textViewBookmarkCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkCount == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_item_count;
      DrawableTextView textViewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCount == null) {
        break missingId;
      }

      id = R.id.text_view_like_count;
      DrawableTextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tunlist_preview_view;
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException even
      // though every child was found.
      return new VhProfileRecommendTunlistBinding((LinearLayout) rootView, groupDescription,
          icMessage, layoutItem, line, textViewBookmarkCount, textViewDescription, textViewHeader,
          textViewItemCount, textViewLikeCount, textViewTitle, tunlistPreviewView);
    }
    // Converts the failing int id into its "type/entry" resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
