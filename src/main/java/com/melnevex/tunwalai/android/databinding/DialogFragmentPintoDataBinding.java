/*
 * Ties the dialog_fragment_pinto_data layout to typed fields: a ConstraintLayout root holding two
 * inner ConstraintLayouts, an EditText, two ImageViews, five TextViews and a plain View. The
 * one-argument inflate passes no parent, and the three-argument form inflates against an optional
 * parent. Both end in bind, which resolves the eleven children in field order and throws
 * NullPointerException naming the first one absent. Nothing in the binding reads or changes the
 * EditText's content.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogFragmentPintoDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewPinto;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView textViewCopyTitle;

  @NonNull
  public final TextView textViewExample;

  @NonNull
  public final TextView textViewExampleLink;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewSave;

  /**
   * Declared as plain View, so whatever widget carries the vSpaceTitle ID is accepted without a
   * narrower type check.
   */
  @NonNull
  public final View vSpaceTitle;

  /**
   * Does no validation of its own; the argument order must match the field order, and the five
   * TextView parameters can be swapped without a compile error.
   */
  public DialogFragmentPintoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDesc, @NonNull EditText editText,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewPinto,
      @NonNull ConstraintLayout layoutHeader, @NonNull TextView textViewCopyTitle,
      @NonNull TextView textViewExample, @NonNull TextView textViewExampleLink,
      @NonNull TextView textViewHeader, @NonNull TextView textViewSave,
      @NonNull View vSpaceTitle) {
    this.rootView = rootView;
    this.clDesc = clDesc;
    this.editText = editText;
    this.imageViewClose = imageViewClose;
    this.imageViewPinto = imageViewPinto;
    this.layoutHeader = layoutHeader;
    this.textViewCopyTitle = textViewCopyTitle;
    this.textViewExample = textViewExample;
    this.textViewExampleLink = textViewExampleLink;
    this.textViewHeader = textViewHeader;
    this.textViewSave = textViewSave;
    this.vSpaceTitle = vSpaceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPintoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout_ attributes and nothing
    // is attached; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPintoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, whose true case would return the parent and
    // so hand bind the parent instead of this layout's root; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_pinto_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPintoDataBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block funnels every failed lookup to one throw; because id is reassigned before
    // each search, a missing textViewExample, for example, leaves id at R.id.textViewExample after
    // the six views before it were found.
    missingId: {
      id = R.id.clDesc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewPinto;
      ImageView imageViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinto == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewCopyTitle;
      TextView textViewCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyTitle == null) {
        break missingId;
      }

      id = R.id.textViewExample;
      TextView textViewExample = ViewBindings.findChildViewById(rootView, id);
      if (textViewExample == null) {
        break missingId;
      }

      id = R.id.textViewExampleLink;
      TextView textViewExampleLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewExampleLink == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.vSpaceTitle;
      View vSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceTitle == null) {
        break missingId;
      }

      // ClassCastException here means the view passed to bind is not a ConstraintLayout, even
      // though all eleven children were found.
      return new DialogFragmentPintoDataBinding((ConstraintLayout) rootView, clDesc, editText,
          imageViewClose, imageViewPinto, layoutHeader, textViewCopyTitle, textViewExample,
          textViewExampleLink, textViewHeader, textViewSave, vSpaceTitle);
    }
    // The exception message names the resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
