/*
 * Gives typed access to the activity_ebook_wish_list layout: a progress bar, a recycler view,
 * delete and select text views, and a toolbar. inflate builds the tree and passes its root to
 * bind. bind looks the views up in order and throws NullPointerException naming the first absent
 * ID. If all are found, it wraps them and the root in a new binding whose fields never change.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class ActivityEbookWishListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewSelect;

  @NonNull
  public final Toolbar toolbar;

  public ActivityEbookWishListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewDelete, @NonNull TextView textViewSelect,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewDelete = textViewDelete;
    this.textViewSelect = textViewSelect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's root rather than the parent. A non-null
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_ebook_wish_list, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind then throws, the incomplete tree has already been added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookWishListBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the lines after the block. The return inside is therefore
    // the only normal way out of bind.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Delete and select have separate IDs and are checked one after the other. A layout that has
      // text_view_select but lacks text_view_delete fails here with text_view_delete in the
      // message.
      id = R.id.text_view_delete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.text_view_select;
      TextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityEbookWishListBinding((ConstraintLayout) rootView, progressBar,
          recyclerView, textViewDelete, textViewSelect, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads pass this exception on to their caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
