/*
 * Binds a story character entry: a ConstraintLayout root with an avatar ImageView and a name
 * TextView. inflate builds the tree unattached, adds it to the parent if asked, and passes it to
 * bind. bind looks up the avatar first and then the name. The first one missing ends the search
 * and causes an exception naming it, so a returned binding always has both views.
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

public final class VhStoryCharacterInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final TextView textViewName;

  public VhStoryCharacterInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAvatar, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStoryCharacterInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. The addView call below runs only when
    // attachToParent is true, and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.vh_story_character_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStoryCharacterInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break it identifies the missing view.
    missingId: {
      id = R.id.image_view_avatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new VhStoryCharacterInfoItemBinding((ConstraintLayout) rootView, imageViewAvatar,
          textViewName);
    }
    // If both views are missing, only the avatar is reported, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
