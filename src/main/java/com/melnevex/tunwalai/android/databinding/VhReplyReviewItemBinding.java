/*
 * Holds references to the five child views and ConstraintLayout root of the vh_reply_review_item
 * layout. inflate creates the tree and passes its root to bind. bind looks up iconMore,
 * profileView and the three text views by id in that order. It either builds the binding or throws
 * a NullPointerException naming the first id it could not find.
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
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhReplyReviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLastUpdate;

  @NonNull
  public final TextView textViewName;

  /**
   * Assigns the views as given, without lookups; bind is the path that checks each one exists.
   */
  public VhReplyReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMore, @NonNull ProfileFrameView profileView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewLastUpdate,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.profileView = profileView;
    this.textViewDescription = textViewDescription;
    this.textViewLastUpdate = textViewLastUpdate;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhReplyReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root, so bind receives
    // the view it casts. Attaching to the parent happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_reply_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhReplyReviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id holds the id searched last. For example, if iconMore, profileView and textViewDescription
    // are found but textViewLastUpdate is not, the break leaves id as R.id.textViewLastUpdate and
    // textViewName is skipped.
    missingId: {
      id = R.id.iconMore;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.profileView;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewLastUpdate;
      TextView textViewLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastUpdate == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new VhReplyReviewItemBinding((ConstraintLayout) rootView, iconMore, profileView,
          textViewDescription, textViewLastUpdate, textViewName);
    }
    // getResourceName yields a package:type/entry string, so the message reads like Missing
    // required view with ID: ...:id/textViewLastUpdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
