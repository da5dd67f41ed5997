/*
 * Wraps a layout whose ConstraintLayout root holds a button, an image and a description text,
 * giving callers typed fields for them. bind resolves the three children by id in field order and
 * throws with the resource name of the first one that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutMyShelfOfflineNoVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBuyVip;

  @NonNull
  public final ImageView imageViewTunyaReadBook;

  @NonNull
  public final TextView textViewDescription;

  public LayoutMyShelfOfflineNoVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBuyVip, @NonNull ImageView imageViewTunyaReadBook,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonBuyVip = buttonBuyVip;
    this.imageViewTunyaReadBook = imageViewTunyaReadBook;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only resolves views: the caller inflates the layout and passes its root, which must be a
   * ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static LayoutMyShelfOfflineNoVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id pointing at the lookup that returned null; reaching the return means all
    // three views were found.
    missingId: {
      id = R.id.button_buy_vip;
      Button buttonBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyVip == null) {
        break missingId;
      }

      id = 2131363447;
      ImageView imageViewTunyaReadBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunyaReadBook == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      return new LayoutMyShelfOfflineNoVipBinding((ConstraintLayout) rootView, buttonBuyVip,
          imageViewTunyaReadBook, textViewDescription);
    }
    // Runs only after a break. The message names the missing view by its resource name, so a
    // failure at the first lookup reports a name ending in id/button_buy_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
