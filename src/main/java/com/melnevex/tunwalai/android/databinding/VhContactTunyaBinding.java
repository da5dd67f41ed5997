/*
 * Binds the vh_contact_tunya layout: a ConstraintLayout root holding three icon ImageViews and one
 * TextView, each found by id and kept in a final field. inflate creates the view tree and passes
 * it to bind. bind throws a NullPointerException naming the first id it cannot find.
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

public final class VhContactTunyaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconFacebook;

  @NonNull
  public final ImageView iconLine;

  @NonNull
  public final ImageView iconTwitter;

  @NonNull
  public final TextView textViewContactTunya;

  public VhContactTunyaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconFacebook,
      @NonNull ImageView iconLine, @NonNull ImageView iconTwitter,
      @NonNull TextView textViewContactTunya) {
    this.rootView = rootView;
    this.iconFacebook = iconFacebook;
    this.iconLine = iconLine;
    this.iconTwitter = iconTwitter;
    this.textViewContactTunya = textViewContactTunya;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhContactTunyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout params from parent without being attached
    // yet; attaching happens only on the next line, which throws if parent is null.
    View root = inflater.inflate(R.layout.vh_contact_tunya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhContactTunyaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The four lookups run in field order: icon_facebook, icon_line, icon_twitter, then
    // textViewContactTunya. If both icon_line and textViewContactTunya are missing, only icon_line
    // is reported.
    missingId: {
      id = R.id.icon_facebook;
      ImageView iconFacebook = ViewBindings.findChildViewById(rootView, id);
      if (iconFacebook == null) {
        break missingId;
      }

      id = R.id.icon_line;
      ImageView iconLine = ViewBindings.findChildViewById(rootView, id);
      if (iconLine == null) {
        break missingId;
      }

      id = R.id.icon_twitter;
      ImageView iconTwitter = ViewBindings.findChildViewById(rootView, id);
      if (iconTwitter == null) {
        break missingId;
      }

      id = R.id.textViewContactTunya;
      TextView textViewContactTunya = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactTunya == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast, which throws ClassCastException if it
      // is not a ConstraintLayout.
      return new VhContactTunyaBinding((ConstraintLayout) rootView, iconFacebook, iconLine,
          iconTwitter, textViewContactTunya);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
