/*
 * Binds the purchased comics list layout and holds an EmptyContainerView, a ProgressBar, a
 * RecyclerView and a TextView over a ConstraintLayout root. There is only the three-argument
 * inflate: it inflates fragment_comic_purchased without attaching it, adds it to the parent if
 * asked, then calls bind. bind looks up the four children in order and builds the object, or
 * throws a NullPointerException naming the first missing id.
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

public final class FragmentComicPurchasedBinding implements ViewBinding {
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

  public FragmentComicPurchasedBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentComicPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_comic_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicPurchasedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view, skipping the
    // constructor.
    missingId: {
      id = R.id.empty_container;
      EmptyContainerView emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      // This id is a literal int instead of a named constant; if it is not found, the failure path
      // still reports it through getResourceName like the others.
      id = 2131365049;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_total;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all four lookups
      // have succeeded.
      return new FragmentComicPurchasedBinding((ConstraintLayout) rootView, emptyContainer,
          progressbarLoading, recyclerView, textViewTotal);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
