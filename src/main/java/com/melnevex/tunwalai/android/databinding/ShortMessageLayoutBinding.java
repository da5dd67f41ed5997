/*
 * Binds a LinearLayout whose single required child is the TextView txtShortMesage. Both inflate
 * overloads end in the three-argument one, which inflates detached, attaches if asked and calls
 * bind. bind searches for the child and throws with its resource name when it is absent.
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

public final class ShortMessageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtShortMesage;

  public ShortMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtShortMesage) {
    this.rootView = rootView;
    this.txtShortMesage = txtShortMesage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the inflated LinearLayout; attaching with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.short_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortMessageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up so a missing one can be reported
    int id;
    missingId: {
      id = R.id.txt_short_mesage;
      TextView txtShortMesage = ViewBindings.findChildViewById(rootView, id);
      if (txtShortMesage == null) {
        break missingId;
      }

      // Only one child is checked, so reaching here means txt_short_mesage was found; the root
      // cast still fails if the root is not a LinearLayout.
      return new ShortMessageLayoutBinding((LinearLayout) rootView, txtShortMesage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
