/*
 * Gives code for the delete-story confirmation typed access to its two buttons and its description
 * text. The three-argument inflate inflates the layout detached, may attach it to parent, then
 * hands the root to bind. bind finds the three views in order and throws for the first one absent.
 * Only then does it cast the root to ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;

/**
 * Binding for dialog_confirm_delete_novel_story: the question, a "later" and a "delete" button
 * under a ConstraintLayout root.
 */
public final class DialogConfirmDeleteNovelStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonLater;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Public, so a binding can also be made from views found elsewhere; nothing here checks that
   * they share one tree.
   */
  public DialogConfirmDeleteNovelStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDelete, @NonNull Button buttonLater,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonLater = buttonLater;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteNovelStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root the
    // inflated view itself, not parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_novel_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteNovelStoryBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view is the one named in the exception.
    missingId: {
      // If buttonDelete is missing, the later views are never searched and the message names
      // buttonDelete.
      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }
      id = R.id.buttonLater;
      Button buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }
      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }
      return new DialogConfirmDeleteNovelStoryBinding((ConstraintLayout) rootView, buttonDelete,
          buttonLater, textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
