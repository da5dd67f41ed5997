/*
 * Binds a snackbar layout with a ConstraintLayout root, an icon image and a message text to final
 * typed fields. inflate creates the layout and hands its root to bind. bind looks up the two
 * children in order and throws, naming the first absent one, if either is missing. Once built, the
 * binding exposes the views directly and through getRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutSnackbarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final TextView textViewMessageSnack;

  /**
   * Stores the references unchecked; callers normally get instances from bind, which guarantees
   * all three are non-null.
   */
  public LayoutSnackbarTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewIcon, @NonNull TextView textViewMessageSnack) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewMessageSnack = textViewMessageSnack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root; passing parent
    // still applies its layout params. Attaching happens below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_snackbar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Only two lookups: an absent image_view_icon is reported even if the text is also absent,
    // because id is set before each search.
    missingId: {
      id = R.id.image_view_icon;
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_view_message_snack;
      TextView textViewMessageSnack = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageSnack == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a ConstraintLayout.
      return new LayoutSnackbarTextBinding((ConstraintLayout) rootView, imageViewIcon,
          textViewMessageSnack);
    }
    // The resource name, not the raw int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
