/*
 * Holds references to a chapter-deletion screen under a ConstraintLayout root: two buttons, a text
 * view used as a select-all control, a nested ConstraintLayout, a list, a count label and a
 * toolbar. bind takes an already-inflated root and looks up the seven required descendants in
 * declaration order. It returns an instance only when all seven are found; otherwise it throws an
 * exception naming the first id it failed on.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentEditComicChapterDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final TextView buttonSelectAll;

  @NonNull
  public final ConstraintLayout layoutDeleteButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final Toolbar toolbar;

  public FragmentEditComicChapterDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonDelete,
      @NonNull TextView buttonSelectAll, @NonNull ConstraintLayout layoutDeleteButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewCount,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.buttonSelectAll = buttonSelectAll;
    this.layoutDeleteButton = layoutDeleteButton;
    this.recyclerView = recyclerView;
    this.textViewCount = textViewCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditComicChapterDeleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this id but a different class throws ClassCastException here instead of
      // taking the missing-id path.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonSelectAll;
      // This field is typed TextView, not Button, so any TextView subclass under this id is
      // accepted, Button included.
      TextView buttonSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutDeleteButton;
      ConstraintLayout layoutDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Order decides the reported id. If both buttonDelete and textViewCount are absent, the
      // block exits at buttonDelete and the message names that id, without textViewCount ever
      // being checked.
      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentEditComicChapterDeleteBinding((ConstraintLayout) rootView, buttonCancel,
          buttonDelete, buttonSelectAll, layoutDeleteButton, recyclerView, textViewCount, toolbar);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
