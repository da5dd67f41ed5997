/*
 * Binds the vh_user_follow_item layout, whose root is a LinearLayout, exposing the
 * ProfileFrameView avatar and the name TextView it must contain. inflate creates the tree and
 * delegates to bind. bind finds both children by id, throws NullPointerException naming the first
 * one absent, and otherwise wraps them together with the root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhUserFollowItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProfileFrameView imageViewUserFollowAvatar;

  @NonNull
  public final TextView textViewUserFollowName;

  public VhUserFollowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileFrameView imageViewUserFollowAvatar,
      @NonNull TextView textViewUserFollowName) {
    this.rootView = rootView;
    this.imageViewUserFollowAvatar = imageViewUserFollowAvatar;
    this.textViewUserFollowName = textViewUserFollowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhUserFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; when attachToParent is true the
    // root is added afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.vh_user_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhUserFollowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewUserFollowAvatar;
      ProfileFrameView imageViewUserFollowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserFollowAvatar == null) {
        break missingId;
      }

      id = R.id.textViewUserFollowName;
      TextView textViewUserFollowName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserFollowName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException, and only after both children are found.
      return new VhUserFollowItemBinding((LinearLayout) rootView, imageViewUserFollowAvatar,
          textViewUserFollowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
