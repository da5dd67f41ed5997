/*
 * Binds the vh_create_new_tunlist_library layout: a ConstraintLayout root with one MaterialButton
 * child. inflate creates the tree and passes it to bind. bind finds the button by id, or throws an
 * error naming that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melnevex.tunwalai.android.R;

public final class VhCreateNewTunlistLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCreateNewTunlist;

  public VhCreateNewTunlistLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCreateNewTunlist) {
    this.rootView = rootView;
    this.buttonCreateNewTunlist = buttonCreateNewTunlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCreateNewTunlistLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added to
    // parent right after, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_create_new_tunlist_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCreateNewTunlistLibraryBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.buttonCreateNewTunlist;
      MaterialButton buttonCreateNewTunlist = ViewBindings.findChildViewById(rootView, id);
      // The button is searched for among the root's descendants. If it is absent, id still holds
      // R.id.buttonCreateNewTunlist, which the code after the block turns into the error message.
      if (buttonCreateNewTunlist == null) {
        break missingId;
      }

      return new VhCreateNewTunlistLibraryBinding((ConstraintLayout) rootView,
          buttonCreateNewTunlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
