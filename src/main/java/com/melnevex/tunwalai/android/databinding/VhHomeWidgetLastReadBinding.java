/*
 * Wraps the vh_home_widget_last_read layout, whose only required child is an included layout bound
 * through its own binding class. inflate creates the tree and calls bind. bind looks up
 * layout_novel_list, wraps it with VhNovelLastReadListBinding.bind, and throws naming the id if
 * the child is absent.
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

public final class VhHomeWidgetLastReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VhNovelLastReadListBinding layoutNovelList;

  public VhHomeWidgetLastReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull VhNovelLastReadListBinding layoutNovelList) {
    this.rootView = rootView;
    this.layoutNovelList = layoutNovelList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhHomeWidgetLastReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent supplies layout params only. Attaching happens below and needs a non-null parent when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.vh_home_widget_last_read, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeWidgetLastReadBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_novel_list;
      // Found as a plain View, because only the nested binding deals with the included layout's
      // own views.
      View layoutNovelList = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovelList == null) {
        break missingId;
      }
      VhNovelLastReadListBinding binding_layoutNovelList = VhNovelLastReadListBinding.bind(layoutNovelList);

      return new VhHomeWidgetLastReadBinding((ConstraintLayout) rootView, binding_layoutNovelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
