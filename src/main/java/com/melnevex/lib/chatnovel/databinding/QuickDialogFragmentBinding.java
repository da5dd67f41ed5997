/*
 * Binds the quick dialog layout: a LinearLayout root with top and bottom arrow images, a button
 * and a container layout. inflate builds the tree and passes its root to bind. bind resolves the
 * four children by ID and throws, naming the first one missing.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class QuickDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView. bind sets it by casting the root itself rather than by an ID
   * lookup, so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout allLayoutInDialog;

  @NonNull
  public final ImageView arrowBottom;

  @NonNull
  public final ImageView arrowTop;

  @NonNull
  public final Button btn;

  @NonNull
  public final LinearLayout container;

  public QuickDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allLayoutInDialog, @NonNull ImageView arrowBottom,
      @NonNull ImageView arrowTop, @NonNull Button btn, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.allLayoutInDialog = allLayoutInDialog;
    this.arrowBottom = arrowBottom;
    this.arrowTop = arrowTop;
    this.btn = btn;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickDialogFragmentBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup. A root that is not a LinearLayout therefore throws
    // ClassCastException before any missing-view check.
    LinearLayout allLayoutInDialog = (LinearLayout) rootView;

    int id;
    missingId: {
      // The order is arrowBottom, arrowTop, btn, container. The first null result decides which ID
      // the exception reports.
      id = R.id.arrowBottom;
      ImageView arrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottom == null) {
        break missingId;
      }

      id = R.id.arrowTop;
      ImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootView is cast again here, so the first and second constructor arguments refer to the
      // same view.
      return new QuickDialogFragmentBinding((LinearLayout) rootView, allLayoutInDialog, arrowBottom,
          arrowTop, btn, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
