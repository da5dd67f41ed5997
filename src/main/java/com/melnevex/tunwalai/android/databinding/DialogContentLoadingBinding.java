/*
 * Wraps the views of the dialog_content_loading layout in one object. inflate builds the view tree
 * and hands its root to bind, which finds the Lottie animation view, the inner LinearLayout and
 * the TextView by ID. bind stores them, with the root, in final fields. The binding only holds
 * these references and keeps no other state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.R;

public final class DialogContentLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewLoading;

  public DialogContentLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout rootLayout,
      @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.rootLayout = rootLayout;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams from the parent's type, while
    // false holds back attachment so the addView below runs only on request; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_content_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup being tried, so a break leaves it on the first view not
    // found; if the animation view is found but rootLayout is not, for example, the message names
    // rootLayout's resource.
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // Reached only when all three lookups return views; the cast throws ClassCastException if
      // the view given to bind is not a RelativeLayout.
      return new DialogContentLoadingBinding((RelativeLayout) rootView, lottieAnimationView,
          rootLayout, textViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
