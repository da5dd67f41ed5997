/*
 * Binds a FrameLayout-rooted layout to typed fields for a close button, a title container, a
 * RecyclerView and a description text view. inflate builds the layout and hands its root to bind.
 * bind looks up four children by ID, reports the first absent one by throwing, and otherwise
 * builds the binding. The root view is stored twice: getRoot returns rootView_, while the public
 * rootView field holds the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogStarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same view here and into rootView.
   */
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView recycleViewStar;

  /**
   * Same object as rootView_. bind fills it from the root itself rather than from an ID lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textViewDescription;

  public DialogStarBinding(@NonNull FrameLayout rootView_, @NonNull ImageView buttonClose,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView recycleViewStar,
      @NonNull FrameLayout rootView, @NonNull TextView textViewDescription) {
    this.rootView_ = rootView_;
    this.buttonClose = buttonClose;
    this.layoutTitle = layoutTitle;
    this.recycleViewStar = recycleViewStar;
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters; attaching, if
    // requested, is done by the next step.
    View root = inflater.inflate(R.layout.dialog_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing,
    // which the code after the block reports.
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycleViewStar;
      RecyclerView recycleViewStar = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewStar == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself, so it can never be the missing view.
      // The cast requires the layout's root to be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The root appears twice: the first argument fills rootView_ and the fifth, root, fills
      // rootView.
      return new DialogStarBinding((FrameLayout) rootView, buttonClose, layoutTitle, recycleViewStar,
          root, textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
