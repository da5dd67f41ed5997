/*
 * Binds the dialog_inventory_history layout: a toolbar, a RecyclerView and a no-history block of
 * an image, two text views and a Group, all under a ConstraintLayout root. inflate creates the
 * tree from that layout and passes its root to bind. bind finds each child by id in a fixed order
 * and fails with a NullPointerException naming the first id not found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class DialogInventoryHistoryBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references as one, so this
   * single handle can show or hide them together.
   */
  @NonNull
  public final Group groupNoHistory;

  @NonNull
  public final ImageView imageViewNoHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNoHistory;

  @NonNull
  public final TextView textViewNoHistoryDescription;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the six child views without checks; only bind verifies that each was found.
   */
  public DialogInventoryHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoHistory, @NonNull ImageView imageViewNoHistory,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewNoHistory,
      @NonNull TextView textViewNoHistoryDescription, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupNoHistory = groupNoHistory;
    this.imageViewNoHistory = imageViewNoHistory;
    this.recyclerView = recyclerView;
    this.textViewNoHistory = textViewNoHistory;
    this.textViewNoHistoryDescription = textViewNoHistoryDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, as root is added to it with addView
   * after inflation; with false the root stays detached and only takes the parent's layout params.
   */
  @NonNull
  public static DialogInventoryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.melnevex.tunwalai.android.R.layout.dialog_inventory_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInventoryHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The unqualified R in this file is the imported library R class, so ids from the app's own
      // resources are spelled with the full package; recycler_view and toolbar are the two taken
      // from the imported class.
      id = com.melnevex.tunwalai.android.R.id.group_no_history;
      Group groupNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupNoHistory == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.imageViewNoHistory;
      ImageView imageViewNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.textViewNoHistory;
      TextView textViewNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoHistory == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.textViewNoHistoryDescription;
      TextView textViewNoHistoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoHistoryDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a ConstraintLayout; this
      // line is reached only after all six lookups returned non-null.
      return new DialogInventoryHistoryBinding((ConstraintLayout) rootView, groupNoHistory,
          imageViewNoHistory, recyclerView, textViewNoHistory, textViewNoHistoryDescription,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
