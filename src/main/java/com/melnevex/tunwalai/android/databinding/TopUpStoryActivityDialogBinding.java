/*
 * Wraps the top_up_story_activity_dialog layout, whose ConstraintLayout root holds one required
 * FrameLayout, content_main. The one-argument inflate delegates with a null parent and no
 * attaching. Every inflate path ends in bind, which either returns a binding with both views or
 * throws.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class TopUpStoryActivityDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentMain;

  public TopUpStoryActivityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentMain) {
    this.rootView = rootView;
    this.contentMain = contentMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpStoryActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is acceptable here only because attachToParent is false, so addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpStoryActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_up_story_activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpStoryActivityDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its ID set so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.content_main;
      // content_main is the only lookup, so it is the only ID the error below can ever name.
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      // The root cast is done last; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new TopUpStoryActivityDialogBinding((ConstraintLayout) rootView, contentMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
