/*
 * Gives typed access to the toolbar and the RecyclerView named recycleView of
 * activity_golden_writer. inflate builds the layout and hands its root to bind. bind finds both
 * views by id in order and builds the binding, or throws naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of layout activity_golden_writer. bind() leaves no field null.
 */
public final class ActivityGoldenWriterBinding implements ViewBinding {
  /**
   * Unlike the view fields, the root is private, and callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * The constructor is private, so bind is the only way to create a binding, and every instance
   * holds views that bind found.
   */
  private ActivityGoldenWriterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldenWriterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldenWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_golden_writer, parent, false);
    // If attachToParent is true and parent is null, addView throws. The inflate call above only
    // uses parent for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoldenWriterBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Reached only when both views were found. The LinearLayout cast throws ClassCastException
      // for any other root type.
      return new ActivityGoldenWriterBinding((LinearLayout) rootView, toolbar, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
