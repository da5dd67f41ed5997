/*
 * Wraps a reward item layout whose root is a FrameLayout holding one DrawableTextView, and gives
 * typed access to both. inflate builds the view tree and passes it to bind, which looks up the
 * child and throws if it is absent. A binding can also be made from an already inflated view by
 * calling bind directly.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhSpecialRewardItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DrawableTextView textViewSpecialRewardVip;

  public VhSpecialRewardItemBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableTextView textViewSpecialRewardVip) {
    this.rootView = rootView;
    this.textViewSpecialRewardVip = textViewSpecialRewardVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhSpecialRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root the parent's layout parameters
    // without adding it. The addView call below attaches it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.vh_special_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSpecialRewardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.text_view_special_reward_vip;
      DrawableTextView textViewSpecialRewardVip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialRewardVip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new VhSpecialRewardItemBinding((FrameLayout) rootView, textViewSpecialRewardVip);
    }
    // Turns the numeric id into its resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
