/*
 * Wraps the vh_intro_feature_item layout, giving typed access to an image, a title and a
 * description inside a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * resolves the three children by id, throws naming the first that is missing, and reuses the root
 * as llContent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhIntroFeatureItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView textViewDesc;

  @NonNull
  public final AppCompatTextView textViewTitle;

  public VhIntroFeatureItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewWidget, @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView textViewDesc, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewWidget = imageViewWidget;
    this.llContent = llContent;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhIntroFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only supplies layout params here. Attaching is done by the check below, which
    // needs a non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.vh_intro_feature_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhIntroFeatureItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // id is updated before each lookup so that a break leaves it naming the view that was not
    // found. For example, a missing description leaves R.id.textView_desc.
    missingId: {
      id = R.id.imageView_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      // llContent is the root itself, so no id is searched. A root that is not a LinearLayout
      // throws ClassCastException here, before the text views are looked up.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.textView_desc;
      AppCompatTextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new VhIntroFeatureItemBinding((LinearLayout) rootView, imageViewWidget, llContent,
          textViewDesc, textViewTitle);
    }
    // The full resource name of the failed id identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
