/*
 * Creates or wraps the layout R.layout.fragment_ebook_purchased and exposes its four required
 * children as final public fields. inflate builds the view tree, optionally adds it to a parent,
 * then hands it to bind. bind looks each child up by id in field order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;

public final class FragmentEbookPurchasedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyContainerView emptyContainer;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTotal;

  public FragmentEbookPurchasedBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContainerView emptyContainer, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent, when non-null, to create layout params
    // for the root, and leaves attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_ebook_purchased, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws, the inflated view has already been
    // added to parent and is not removed.
    return bind(root);
  }

  @NonNull
  public static FragmentEbookPurchasedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyContainer;
      EmptyContainerView emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.progressbarLoading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      return new FragmentEbookPurchasedBinding((ConstraintLayout) rootView, emptyContainer,
          progressbarLoading, recyclerView, textViewTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
