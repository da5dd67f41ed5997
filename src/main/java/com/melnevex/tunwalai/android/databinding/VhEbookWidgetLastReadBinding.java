/*
 * Binds the last-read widget layout. Its only child field is an included ebook list, exposed as a
 * nested VhEbookWidgetListBinding rather than a raw view. inflate builds the layout and hands it
 * to bind, which finds the include by id and binds it.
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

import com.melnevex.tunwalai.android.R;

public final class VhEbookWidgetLastReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VhEbookWidgetListBinding layoutEbookList;

  public VhEbookWidgetLastReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull VhEbookWidgetListBinding layoutEbookList) {
    this.rootView = rootView;
    this.layoutEbookList = layoutEbookList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookWidgetLastReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_widget_last_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWidgetLastReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutEbookList;
      View layoutEbookList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEbookList == null) {
        break missingId;
      }
      // The nested bind checks the list's own children. If one of them is missing, the throw comes
      // from inside VhEbookWidgetListBinding.bind and names that child, not layoutEbookList.
      VhEbookWidgetListBinding binding_layoutEbookList = VhEbookWidgetListBinding.bind(layoutEbookList);

      return new VhEbookWidgetLastReadBinding((ConstraintLayout) rootView, binding_layoutEbookList);
    }
    // Reached only when the layoutEbookList view itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
