/*
 * Wraps one inflated chat row layout as typed, non-null references to its avatar, bubble tail,
 * text container and three text views, so callers can reach them without repeated lookups. inflate
 * builds the view tree from the layout resource and hands its root to bind, which finds each
 * required child by ID and passes them all to the constructor. bind can also be called on a view
 * that is already inflated.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhFanBoardChatRightItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProfileFrameView imageViewAvatar;

  @NonNull
  public final ImageView imageViewBubbleTailRight;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  /**
   * Only stores views already found by bind and checks nothing itself, so a caller building one by
   * hand must pair each field with the matching layout child.
   */
  public VhFanBoardChatRightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileFrameView imageViewAvatar, @NonNull ImageView imageViewBubbleTailRight,
      @NonNull LinearLayout layoutText, @NonNull TextView textViewMessage,
      @NonNull TextView textViewName, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewBubbleTailRight = imageViewBubbleTailRight;
    this.layoutText = layoutText;
    this.textViewMessage = textViewMessage;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhFanBoardChatRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params for the root
    // without attaching it; attaching happens just below, and only on request.
    View root = inflater.inflate(R.layout.vh_fan_board_chat_right_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhFanBoardChatRightItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, for the error message below.
    int id;
    missingId: {
      id = R.id.imageViewAvatar;
      ProfileFrameView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewBubbleTailRight;
      ImageView imageViewBubbleTailRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleTailRight == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new VhFanBoardChatRightItemBinding((ConstraintLayout) rootView, imageViewAvatar,
          imageViewBubbleTailRight, layoutText, textViewMessage, textViewName, textViewTime);
    }
    // Only the first missing ID in lookup order is reported; getResourceName turns the integer ID
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
