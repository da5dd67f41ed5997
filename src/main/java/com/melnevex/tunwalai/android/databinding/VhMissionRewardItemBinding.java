/*
 * Binds a mission reward row whose root is a LinearLayout holding three image views and three text
 * views, numbered 0 to 2, as typed final fields. inflate builds the layout and passes its root to
 * bind, and callers with an existing view call bind directly. bind resolves all six children by ID
 * before constructing the instance. It stops at the first absent ID and throws an exception that
 * names it, so a partly matching layout never yields a binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhMissionRewardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each image view is typed AppCompatImageView, so the view found under this ID must be that
   * class or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final AppCompatImageView imageView0;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  /**
   * The text views pair with the image views by their 0 to 2 suffix. All six are required, and
   * none may be left out of the layout.
   */
  @NonNull
  public final TextView textView0;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  public VhMissionRewardItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView0, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull TextView textView0,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView0 = textView0;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMissionRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent provide layout params while leaving attachment to
    // the explicit addView below. This keeps the inflated item root, not the parent, as the view
    // given to bind.
    View root = inflater.inflate(R.layout.vh_mission_reward_item, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMissionRewardItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run images first, then texts. If imageView0 through imageView2 and textView0 are
    // found but textView1 is missing, the break leaves id as R.id.textView1 and the exception
    // reports that name.
    missingId: {
      id = R.id.imageView0;
      AppCompatImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView0;
      TextView textView0 = ViewBindings.findChildViewById(rootView, id);
      if (textView0 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups have already succeeded.
      return new VhMissionRewardItemBinding((LinearLayout) rootView, imageView0, imageView1,
          imageView2, textView0, textView1, textView2);
    }
    // getResourceName turns the failed integer ID into its full resource name, so the message
    // reads as the layout's ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
