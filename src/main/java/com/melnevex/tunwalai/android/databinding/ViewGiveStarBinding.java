/*
 * Binds a LinearLayout root that holds a Button with id text_view_vip. It offers bind only, so the
 * caller must already hold the inflated view tree and pass its root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ViewGiveStarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button textViewVip;

  public ViewGiveStarBinding(@NonNull LinearLayout rootView, @NonNull Button textViewVip) {
    this.rootView = rootView;
    this.textViewVip = textViewVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiveStarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_vip;
      // Typed Button although named like a text view. The view under text_view_vip must be a
      // Button or a subclass, or the assignment throws ClassCastException.
      Button textViewVip = ViewBindings.findChildViewById(rootView, id);
      if (textViewVip == null) {
        break missingId;
      }

      return new ViewGiveStarBinding((LinearLayout) rootView, textViewVip);
    }
    // Reached only when text_view_vip is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
