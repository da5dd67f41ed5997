/*
 * A view binding for a character tag item layout, holding a RelativeLayout root with a profile
 * image and a title text view. inflate always inflates detached, adds the view to parent only on
 * request, and calls bind. bind looks up the two IDs in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class CharacterTagItemviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView txtTitle;

  public CharacterTagItemviewBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView imgProfile, @NonNull final TextView txtTitle) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharacterTagItemviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null when it is
    // true.
    final View root = inflater.inflate(R.layout.character_tag_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharacterTagItemviewBinding bind(@NonNull final View rootView) {
    // Set before each lookup so the failure message can name the view that was not found.
    int id;
    // Leaving this block through a break skips the return, so an incomplete layout always ends in
    // the exception.
    missingId: {
      id = R.id.img_profile;
      final ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.txt_title;
      final TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Both children were found; the root must still be a RelativeLayout, or the cast throws.
      return new CharacterTagItemviewBinding((RelativeLayout) rootView, imgProfile, txtTitle);
    }
    // E.g. if txt_title is missing, the message ends with its full package:type/entry resource
    // name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
