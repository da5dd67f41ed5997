/*
 * Binds the vh_golden_coin_writer layout, a ConstraintLayout holding a ProfileFrameView and three
 * text views. inflate creates the tree and hands it to bind. bind looks up the four children by id
 * in order, then either builds the binding or throws NullPointerException naming the first missing
 * id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhGoldenCoinWriterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final AppCompatTextView textViewDay;

  @NonNull
  public final AppCompatTextView textViewWriterName;

  @NonNull
  public final AppCompatTextView textViewWriterPoint;

  public VhGoldenCoinWriterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileFrameView profileView, @NonNull AppCompatTextView textViewDay,
      @NonNull AppCompatTextView textViewWriterName,
      @NonNull AppCompatTextView textViewWriterPoint) {
    this.rootView = rootView;
    this.profileView = profileView;
    this.textViewDay = textViewDay;
    this.textViewWriterName = textViewWriterName;
    this.textViewWriterPoint = textViewWriterPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhGoldenCoinWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_golden_coin_writer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhGoldenCoinWriterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so the code below reports the
    // id last assigned.
    missingId: {
      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.textView_day;
      AppCompatTextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textView_writer_name;
      AppCompatTextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      id = R.id.textView_writer_point;
      AppCompatTextView textViewWriterPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterPoint == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new VhGoldenCoinWriterBinding((ConstraintLayout) rootView, profileView, textViewDay,
          textViewWriterName, textViewWriterPoint);
    }
    // For example, if textView_writer_point is absent, id still holds that value and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
