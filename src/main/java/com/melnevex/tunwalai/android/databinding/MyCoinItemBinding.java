/*
 * Wraps a coin row: a LinearLayout root with an icon, a plain View and three text views below it.
 * inflate builds it from R.layout.my_coin_item and passes the root to bind, which finds each child
 * by id before it constructs the binding. The first absent child ends bind with a
 * NullPointerException naming its id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class MyCoinItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final View line;

  /**
   * Same object as rootView, set from the root in bind.
   */
  @NonNull
  public final LinearLayout linearLayoutMyCoin;

  @NonNull
  public final TextView textViewCoin;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDescription;

  public MyCoinItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconCoin,
      @NonNull View line, @NonNull LinearLayout linearLayoutMyCoin, @NonNull TextView textViewCoin,
      @NonNull TextView textViewDate, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.iconCoin = iconCoin;
    this.line = line;
    this.linearLayoutMyCoin = linearLayoutMyCoin;
    this.textViewCoin = textViewCoin;
    this.textViewDate = textViewDate;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCoinItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and id always holds the one just tried, so a break reports
    // exactly the first missing child.
    missingId: {
      id = R.id.icon_coin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast between lookups. If icon_coin and line are found but the root is not a
      // LinearLayout, this throws ClassCastException even when a later child, say text_view_coin,
      // is also missing.
      LinearLayout linearLayoutMyCoin = (LinearLayout) rootView;

      id = R.id.text_view_coin;
      TextView textViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoin == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      return new MyCoinItemBinding((LinearLayout) rootView, iconCoin, line, linearLayoutMyCoin,
          textViewCoin, textViewDate, textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
