/*
 * Gives typed access to a LinearLayout root and its one TextView child. bind looks the child up
 * under a view the caller has already inflated and throws a NullPointerException naming the id
 * when it is absent, so a binding that bind returns always holds the child.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutCoinButtomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtVipTime;

  public LayoutCoinButtomBarBinding(@NonNull LinearLayout rootView, @NonNull TextView txtVipTime) {
    this.rootView = rootView;
    this.txtVipTime = txtVipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinButtomBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.txt_vip_time;
      TextView txtVipTime = ViewBindings.findChildViewById(rootView, id);
      if (txtVipTime == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a LinearLayout; a root of any other type fails here
      // with a ClassCastException.
      return new LayoutCoinButtomBarBinding((LinearLayout) rootView, txtVipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
