/*
 * Holds typed references to the child views of an already-inflated layout whose root is a
 * LinearLayout: three check boxes, the three ConstraintLayout rows they sit in, and five text
 * views. The static bind method looks up each child by resource ID in a fixed order and stops at
 * the first one it cannot find, throwing an exception that names it. When every lookup succeeds,
 * bind casts the root and passes all references to the constructor. The fields are final, so a
 * binding never changes after it is built, and getRoot returns the same root that bind received.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ViewStoryInteractionSettingsBinding implements ViewBinding {
  /**
   * Kept with its concrete LinearLayout type so getRoot can return it without a cast; it is the
   * exact view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxAllowComment;

  @NonNull
  public final AppCompatCheckBox checkBoxAllowReaction;

  @NonNull
  public final AppCompatCheckBox checkBoxAllowTip;

  @NonNull
  public final ConstraintLayout layoutAllowComment;

  @NonNull
  public final ConstraintLayout layoutAllowReaction;

  @NonNull
  public final ConstraintLayout layoutAllowTip;

  @NonNull
  public final TextView textViewAllowCommentDescription;

  @NonNull
  public final TextView textViewAllowCommentTitle;

  /**
   * Only a title is bound for the reaction row, while the comment and tip rows each have both a
   * title and a description.
   */
  @NonNull
  public final TextView textViewAllowReactionTitle;

  @NonNull
  public final TextView textViewAllowTipDescription;

  @NonNull
  public final TextView textViewAllowTipTitle;

  public ViewStoryInteractionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBoxAllowComment,
      @NonNull AppCompatCheckBox checkBoxAllowReaction,
      @NonNull AppCompatCheckBox checkBoxAllowTip,
      @NonNull ConstraintLayout layoutAllowComment,
      @NonNull ConstraintLayout layoutAllowReaction,
      @NonNull ConstraintLayout layoutAllowTip,
      @NonNull TextView textViewAllowCommentDescription,
      @NonNull TextView textViewAllowCommentTitle,
      @NonNull TextView textViewAllowReactionTitle,
      @NonNull TextView textViewAllowTipDescription,
      @NonNull TextView textViewAllowTipTitle) {
    this.rootView = rootView;
    this.checkBoxAllowComment = checkBoxAllowComment;
    this.checkBoxAllowReaction = checkBoxAllowReaction;
    this.checkBoxAllowTip = checkBoxAllowTip;
    this.layoutAllowComment = layoutAllowComment;
    this.layoutAllowReaction = layoutAllowReaction;
    this.layoutAllowTip = layoutAllowTip;
    this.textViewAllowCommentDescription = textViewAllowCommentDescription;
    this.textViewAllowCommentTitle = textViewAllowCommentTitle;
    this.textViewAllowReactionTitle = textViewAllowReactionTitle;
    this.textViewAllowTipDescription = textViewAllowTipDescription;
    this.textViewAllowTipTitle = textViewAllowTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoryInteractionSettingsBinding bind(@NonNull View rootView) {
    // Each required direct child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A break leaves this block with id still holding the lookup that failed and skips the return.
    // The block can only end through a break or the return.
    missingId: {
      // The lookup order decides the error message. For example, if checkBoxAllowReaction and
      // layoutAllowTip are both absent, the exception names checkBoxAllowReaction, because that
      // lookup comes first.
      id = R.id.checkBoxAllowComment;
      AppCompatCheckBox checkBoxAllowComment = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAllowComment == null) {
        break missingId;
      }

      id = R.id.checkBoxAllowReaction;
      AppCompatCheckBox checkBoxAllowReaction = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAllowReaction == null) {
        break missingId;
      }

      id = R.id.checkBoxAllowTip;
      AppCompatCheckBox checkBoxAllowTip = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAllowTip == null) {
        break missingId;
      }

      id = R.id.layoutAllowComment;
      ConstraintLayout layoutAllowComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllowComment == null) {
        break missingId;
      }

      id = R.id.layoutAllowReaction;
      ConstraintLayout layoutAllowReaction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllowReaction == null) {
        break missingId;
      }

      id = R.id.layoutAllowTip;
      ConstraintLayout layoutAllowTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllowTip == null) {
        break missingId;
      }

      id = R.id.textViewAllowCommentDescription;
      TextView textViewAllowCommentDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllowCommentDescription == null) {
        break missingId;
      }

      id = R.id.textViewAllowCommentTitle;
      TextView textViewAllowCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllowCommentTitle == null) {
        break missingId;
      }

      id = R.id.textViewAllowReactionTitle;
      TextView textViewAllowReactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllowReactionTitle == null) {
        break missingId;
      }

      id = R.id.textViewAllowTipDescription;
      TextView textViewAllowTipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllowTipDescription == null) {
        break missingId;
      }

      id = R.id.textViewAllowTipTitle;
      TextView textViewAllowTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllowTipTitle == null) {
        break missingId;
      }

      return new ViewStoryInteractionSettingsBinding((LinearLayout) rootView, checkBoxAllowComment,
          checkBoxAllowReaction, checkBoxAllowTip, layoutAllowComment, layoutAllowReaction,
          layoutAllowTip, textViewAllowCommentDescription, textViewAllowCommentTitle,
          textViewAllowReactionTitle, textViewAllowTipDescription, textViewAllowTipTitle);
    }
    // Turns the int ID into its full resource name for the message. This call throws
    // Resources.NotFoundException instead if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
