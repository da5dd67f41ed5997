/*
 * Holds typed references to the views of one screen layout whose root is a NestedScrollView,
 * including a binding for an included sub-layout. bind runs on a view that is already inflated. It
 * looks up every child by id in a fixed order and wraps the included child in its own binding. It
 * returns a complete instance, or throws naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class LayoutMainTrueMoneyBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Binding of the included sub-layout rather than a raw view; bind builds it from the child found
   * under the first id.
   */
  @NonNull
  public final LayoutTrueMoneyBinding layoutTrueMoney;

  @NonNull
  public final LinearLayout lnTextDesc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewDescLink;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTopupType;

  public LayoutMainTrueMoneyBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutTrueMoneyBinding layoutTrueMoney, @NonNull LinearLayout lnTextDesc,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewDesc,
      @NonNull TextView textViewDescLink, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTopupType) {
    this.rootView = rootView;
    this.layoutTrueMoney = layoutTrueMoney;
    this.lnTextDesc = lnTextDesc;
    this.recyclerView = recyclerView;
    this.textViewDesc = textViewDesc;
    this.textViewDescLink = textViewDescLink;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTopupType = textViewTopupType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The caller must have inflated the layout already, because this method only resolves children
   * of the given root.
   */
  @NonNull
  public static LayoutMainTrueMoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the id that
    // failed, so the code after the block knows which view was absent. Only a full set of views
    // reaches the return inside.
    missingId: {
      View layoutTrueMoney;
      id = 2131364226;
      layoutTrueMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrueMoney == null) {
        break missingId;
      }
      // The included child is bound as soon as it is found, before the remaining lookups, so its
      // own children are resolved under it.
      LayoutTrueMoneyBinding binding_layoutTrueMoney = LayoutTrueMoneyBinding.bind(layoutTrueMoney);

      id = 2131364379;
      LinearLayout lnTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (lnTextDesc == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365527;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = 2131365529;
      TextView textViewDescLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescLink == null) {
        break missingId;
      }

      id = 2131365577;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = 2131365965;
      TextView textViewTopupType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopupType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a NestedScrollView, even
      // when every child was found.
      return new LayoutMainTrueMoneyBinding((NestedScrollView) rootView, binding_layoutTrueMoney,
          lnTextDesc, recyclerView, textViewDesc, textViewDescLink, textViewSubtitle,
          textViewTopupType);
    }
    // getResourceName turns the failing id into its full resource name, so the message shows the
    // id's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
