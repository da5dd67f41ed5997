/*
 * Binds a layout whose LinearLayout root has one required child, a RecyclerView under
 * recyclerView_new_rank. bind finds it and builds the binding, or throws a NullPointerException
 * naming that ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentNewRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNewRank;

  public FragmentNewRankBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewNewRank) {
    this.rootView = rootView;
    this.recyclerViewNewRank = recyclerViewNewRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRankBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With only one lookup, any break here reports recyclerView_new_rank.
    missingId: {
      id = R.id.recyclerView_new_rank;
      RecyclerView recyclerViewNewRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewRank == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException even when the RecyclerView is found.
      return new FragmentNewRankBinding((LinearLayout) rootView, recyclerViewNewRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
