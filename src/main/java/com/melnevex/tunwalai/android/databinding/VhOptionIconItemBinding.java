/*
 * Binds the option icon item layout, a ConstraintLayout root holding an icon and a label, to typed
 * fields. inflate creates the hierarchy and then calls bind, which looks up the two children by ID
 * and stores the root twice, once as rootView_ and once as rootView.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhOptionIconItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root for rootView as well, so rootView_ and rootView
   * are one object when built there.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewOption;

  public VhOptionIconItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView imageViewIcon, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewOption) {
    this.rootView_ = rootView_;
    this.imageViewIcon = imageViewIcon;
    this.rootView = rootView;
    this.textViewOption = textViewOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static VhOptionIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached through addView only when
    // attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.vh_option_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOptionIconItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // The root fills the rootView field directly, so no lookup or null check is needed. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the icon lookup has
      // succeeded.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.textViewOption;
      TextView textViewOption = ViewBindings.findChildViewById(rootView, id);
      if (textViewOption == null) {
        break missingId;
      }

      return new VhOptionIconItemBinding((ConstraintLayout) rootView, imageViewIcon,
          constraintLayout, textViewOption);
    }
    // id holds whichever of the two lookups failed first, and its resource name is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
