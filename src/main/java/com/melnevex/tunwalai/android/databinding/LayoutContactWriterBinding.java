/*
 * Binds a layout whose LinearLayout root holds five ImageView children, each exposed as a final
 * field. The three-argument inflate inflates the layout resource, attaches the root to the parent
 * only on request and passes it to bind. bind resolves the five children in declaration order and
 * throws a NullPointerException naming the first one it cannot find, so it never returns a partly
 * filled binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutContactWriterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView contactEmail;

  @NonNull
  public final ImageView contactFacebook;

  @NonNull
  public final ImageView contactInstagram;

  @NonNull
  public final ImageView contactLine;

  @NonNull
  public final ImageView contactTwitter;

  public LayoutContactWriterBinding(@NonNull LinearLayout rootView, @NonNull ImageView contactEmail,
      @NonNull ImageView contactFacebook, @NonNull ImageView contactInstagram,
      @NonNull ImageView contactLine, @NonNull ImageView contactTwitter) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactFacebook = contactFacebook;
    this.contactInstagram = contactInstagram;
    this.contactLine = contactLine;
    this.contactTwitter = contactTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root while still letting the parent
    // supply its layout params; attachToParent then decides whether to attach, and a true value
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_contact_writer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactWriterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If this first lookup fails, no other child is searched for, and the error reports this id.
      id = R.id.contact_email;
      ImageView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_facebook;
      ImageView contactFacebook = ViewBindings.findChildViewById(rootView, id);
      if (contactFacebook == null) {
        break missingId;
      }

      id = R.id.contact_instagram;
      ImageView contactInstagram = ViewBindings.findChildViewById(rootView, id);
      if (contactInstagram == null) {
        break missingId;
      }

      id = R.id.contact_line;
      ImageView contactLine = ViewBindings.findChildViewById(rootView, id);
      if (contactLine == null) {
        break missingId;
      }

      id = R.id.contact_twitter;
      ImageView contactTwitter = ViewBindings.findChildViewById(rootView, id);
      if (contactTwitter == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise a ClassCastException
      // follows even after all five lookups succeed.
      return new LayoutContactWriterBinding((LinearLayout) rootView, contactEmail, contactFacebook,
          contactInstagram, contactLine, contactTwitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
