/*
 * Binds an inflated key-and-coin balance layout, rooted at a LinearLayout, to typed fields for ten
 * child views. These are four icons, two ConstraintLayout sections, a divider and three text
 * views. bind looks them up in a fixed order, always setting the shared id before each lookup. It
 * leaves at the first null, and the code after the block turns that id into a resource name for
 * the exception. Only when all ten lookups succeed does it pass them, with the root, to the
 * constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutKeyCoinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconAddCoin;

  @NonNull
  public final ImageView iconAddKey;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final ImageView iconKey;

  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final ConstraintLayout layoutKey;

  /**
   * Typed as a plain View, so the lookup accepts whatever widget carries this id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView textViewMyCoin;

  @NonNull
  public final TextView textViewMyKey;

  @NonNull
  public final TextView textViewMyKeyTimeRemaining;

  public LayoutKeyCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconAddCoin,
      @NonNull ImageView iconAddKey, @NonNull ImageView iconCoin, @NonNull ImageView iconKey,
      @NonNull ConstraintLayout layoutCoin, @NonNull ConstraintLayout layoutKey,
      @NonNull View line1, @NonNull TextView textViewMyCoin, @NonNull TextView textViewMyKey,
      @NonNull TextView textViewMyKeyTimeRemaining) {
    this.rootView = rootView;
    this.iconAddCoin = iconAddCoin;
    this.iconAddKey = iconAddKey;
    this.iconCoin = iconCoin;
    this.iconKey = iconKey;
    this.layoutCoin = layoutCoin;
    this.layoutKey = layoutKey;
    this.line1 = line1;
    this.textViewMyCoin = textViewMyCoin;
    this.textViewMyKey = textViewMyKey;
    this.textViewMyKeyTimeRemaining = textViewMyKeyTimeRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyCoinBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      // The ten checks run in declaration order; when several views are absent, the earliest in
      // this order is the one reported.
      id = R.id.iconAddCoin;
      ImageView iconAddCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconAddCoin == null) {
        break missingId;
      }

      id = R.id.iconAddKey;
      ImageView iconAddKey = ViewBindings.findChildViewById(rootView, id);
      if (iconAddKey == null) {
        break missingId;
      }

      id = R.id.iconCoin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.iconKey;
      ImageView iconKey = ViewBindings.findChildViewById(rootView, id);
      if (iconKey == null) {
        break missingId;
      }

      id = R.id.layoutCoin;
      // The lookup's generic result is cast to ConstraintLayout on assignment, so a view of
      // another type with this id throws ClassCastException instead of taking the null branch.
      ConstraintLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layoutKey;
      ConstraintLayout layoutKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutKey == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.textViewMyCoin;
      TextView textViewMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCoin == null) {
        break missingId;
      }

      id = R.id.textViewMyKey;
      TextView textViewMyKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyKey == null) {
        break missingId;
      }

      // This is the last check; passing it means all ten children were found under the root.
      id = R.id.textViewMyKeyTimeRemaining;
      TextView textViewMyKeyTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyKeyTimeRemaining == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, matching the type of the
      // rootView field.
      return new LayoutKeyCoinBinding((LinearLayout) rootView, iconAddCoin, iconAddKey, iconCoin,
          iconKey, layoutCoin, layoutKey, line1, textViewMyCoin, textViewMyKey,
          textViewMyKeyTimeRemaining);
    }
    // Example: if the first nine lookups succeed and textViewMyKeyTimeRemaining is absent, id
    // still holds R.id.textViewMyKeyTimeRemaining, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
