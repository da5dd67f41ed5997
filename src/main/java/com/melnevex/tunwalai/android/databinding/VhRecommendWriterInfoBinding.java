/*
 * Holds references to the LoadingButton, ProfileFrameView and TextView children of the
 * vh_recommend_writer_info layout, under a ConstraintLayout root. inflate builds the tree and
 * calls bind. bind finds the three children by id and returns the binding, or throws a
 * NullPointerException for the first one that is missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.melnevex.tunwalai.android.widget.LoadingButton;

public final class VhRecommendWriterInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton buttonFollow;

  @NonNull
  public final ProfileFrameView imageViewAvatar;

  @NonNull
  public final TextView textViewWriterName;

  public VhRecommendWriterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton buttonFollow, @NonNull ProfileFrameView imageViewAvatar,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.imageViewAvatar = imageViewAvatar;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRecommendWriterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the parent is attached
    // manually and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_recommend_writer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRecommendWriterInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The three lookups run in order. If buttonFollow is found but imageViewAvatar is not, the
    // block exits with id equal to R.id.imageViewAvatar and textViewWriterName is never searched.
    missingId: {
      id = R.id.buttonFollow;
      LoadingButton buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ProfileFrameView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new VhRecommendWriterInfoBinding((ConstraintLayout) rootView, buttonFollow,
          imageViewAvatar, textViewWriterName);
    }
    // The id's resource name, not its number, goes into the exception message, e.g.
    // ...:id/imageViewAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
