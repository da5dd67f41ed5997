/*
 * Wraps a header row made of a LinearLayout root with one date TextView below it, built by inflate
 * from R.layout.my_coin_header_item or by bind from an existing view. bind throws a
 * NullPointerException naming text_view_date if that child is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class MyCoinHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same view as rootView; bind sets both from the root.
   */
  @NonNull
  public final LinearLayout linearLayoutMyCoin;

  @NonNull
  public final TextView textViewDate;

  public MyCoinHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutMyCoin, @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.linearLayoutMyCoin = linearLayoutMyCoin;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCoinHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_coin_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCoinHeaderItemBinding bind(@NonNull View rootView) {
    // The root itself is this layout, so it is taken by cast rather than found by id. The cast
    // runs before any lookup, so a root of another type fails with ClassCastException before
    // text_view_date is checked.
    LinearLayout linearLayoutMyCoin = (LinearLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      return new MyCoinHeaderItemBinding((LinearLayout) rootView, linearLayoutMyCoin, textViewDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
