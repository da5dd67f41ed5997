/*
 * Gives typed access to the close icon, the logo image and the time text of the others_chat_add
 * layout, whose root is a LinearLayout. inflate parses the layout without attaching it, adds the
 * root to the parent if asked, and then calls bind. bind resolves the three children by ID and
 * throws a NullPointerException naming the first one missing.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class OthersChatAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCloseOthers;

  @NonNull
  public final ImageView imageViewLogoOthers;

  @NonNull
  public final TextView textViewTimeOthers;

  public OthersChatAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCloseOthers, @NonNull ImageView imageViewLogoOthers,
      @NonNull TextView textViewTimeOthers) {
    this.rootView = rootView;
    this.imageViewCloseOthers = imageViewCloseOthers;
    this.imageViewLogoOthers = imageViewLogoOthers;
    this.textViewTimeOthers = textViewTimeOthers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OthersChatAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OthersChatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.others_chat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OthersChatAddBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and the break carries that value to the error message
    // below.
    missingId: {
      id = R.id.imageView_close_others;
      ImageView imageViewCloseOthers = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseOthers == null) {
        break missingId;
      }

      id = R.id.imageView_logo_others;
      ImageView imageViewLogoOthers = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoOthers == null) {
        break missingId;
      }

      id = R.id.textView_time_others;
      TextView textViewTimeOthers = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeOthers == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new OthersChatAddBinding((LinearLayout) rootView, imageViewCloseOthers,
          imageViewLogoOthers, textViewTimeOthers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
