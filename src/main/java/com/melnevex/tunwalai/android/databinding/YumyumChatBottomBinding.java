/*
 * Keeps typed references to the views of a layout whose root is a FrameLayout: an ImageView, a
 * RelativeLayout and a RelativeLayoutRoundBorder. There is only bind and no inflate, so this
 * binding can only wrap a view tree that has already been created. bind finds the three children
 * by id and throws, naming the first one that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.customview.RelativeLayoutRoundBorder;
import com.melnevex.tunwalai.android.R;

public final class YumyumChatBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final RelativeLayout layoutBackgroundLineBottom;

  @NonNull
  public final RelativeLayoutRoundBorder layoutBottom;

  /**
   * Assigns the root and the three child views without checking them.
   */
  public YumyumChatBottomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageCenter,
      @NonNull RelativeLayout layoutBackgroundLineBottom,
      @NonNull RelativeLayoutRoundBorder layoutBottom) {
    this.rootView = rootView;
    this.imageCenter = imageCenter;
    this.layoutBackgroundLineBottom = layoutBackgroundLineBottom;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YumyumChatBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and a null result breaks out with id set to that view. Example:
    // if imageCenter is found but layoutBackgroundLineBottom is not, layoutBottom is never
    // searched and the message names layoutBackgroundLineBottom.
    missingId: {
      id = R.id.imageCenter;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = R.id.layoutBackgroundLineBottom;
      RelativeLayout layoutBackgroundLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundLineBottom == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayoutRoundBorder layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws a ClassCastException when bind is given a tree with
      // a different root type.
      return new YumyumChatBottomBinding((FrameLayout) rootView, imageCenter,
          layoutBackgroundLineBottom, layoutBottom);
    }
    // Resolves the id to its resource name so the error names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
