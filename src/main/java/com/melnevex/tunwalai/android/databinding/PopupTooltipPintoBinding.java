/*
 * Creates or attaches to the popup_tooltip_pinto layout and keeps its root ConstraintLayout and
 * three text views as final fields. inflate builds the tree and passes its root to bind. bind
 * looks up textView, textView_indent and text_view_pinto_link in that order and throws an error
 * naming the first one it cannot find.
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

public final class PopupTooltipPintoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewIndent;

  @NonNull
  public final TextView textViewPintoLink;

  public PopupTooltipPintoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull TextView textViewIndent, @NonNull TextView textViewPintoLink) {
    this.rootView = rootView;
    this.textView = textView;
    this.textViewIndent = textViewIndent;
    this.textViewPintoLink = textViewPintoLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTooltipPintoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root fitting layout params without attaching it yet.
    View root = inflater.inflate(R.layout.popup_tooltip_pinto, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTooltipPintoBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView_indent;
      TextView textViewIndent = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndent == null) {
        break missingId;
      }

      id = R.id.text_view_pinto_link;
      TextView textViewPintoLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewPintoLink == null) {
        break missingId;
      }

      return new PopupTooltipPintoBinding((ConstraintLayout) rootView, textView, textViewIndent,
          textViewPintoLink);
    }
    // Example: if textView_indent is missing, id equals R.id.textView_indent and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
