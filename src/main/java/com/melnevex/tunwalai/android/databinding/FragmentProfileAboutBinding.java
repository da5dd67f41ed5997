/*
 * Binds views under a NestedScrollView root: five contact image buttons, a no-data Group with its
 * image and text, a plain View with id line, a text view and a WebView. Only bind is offered, so
 * callers pass a view inflated elsewhere. bind looks up each child by id in a fixed order. It
 * either returns a populated binding or throws, naming the first id not found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Every field is final and set once by the constructor; rootView and nestedScrollView both refer
 * to the root view.
 */
public final class FragmentProfileAboutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView buttonContactEmail;

  @NonNull
  public final ImageView buttonContactFacebook;

  @NonNull
  public final ImageView buttonContactInstagram;

  @NonNull
  public final ImageView buttonContactLine;

  @NonNull
  public final ImageView buttonContactTwitter;

  @NonNull
  public final Group groupNoData;

  @NonNull
  public final ImageView imageViewNoData;

  /**
   * Typed as plain View, so bind only checks that a view with this id exists, not its class.
   */
  @NonNull
  public final View line;

  /**
   * Not a child: bind fills it with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView textViewContactWriter;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final WebView webView;

  public FragmentProfileAboutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView buttonContactEmail, @NonNull ImageView buttonContactFacebook,
      @NonNull ImageView buttonContactInstagram, @NonNull ImageView buttonContactLine,
      @NonNull ImageView buttonContactTwitter, @NonNull Group groupNoData,
      @NonNull ImageView imageViewNoData, @NonNull View line,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView textViewContactWriter,
      @NonNull TextView textViewNoData, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonContactEmail = buttonContactEmail;
    this.buttonContactFacebook = buttonContactFacebook;
    this.buttonContactInstagram = buttonContactInstagram;
    this.buttonContactLine = buttonContactLine;
    this.buttonContactTwitter = buttonContactTwitter;
    this.groupNoData = groupNoData;
    this.imageViewNoData = imageViewNoData;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.textViewContactWriter = textViewContactWriter;
    this.textViewNoData = textViewNoData;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Expects a view inflated from the matching layout; the root must be a NestedScrollView or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentProfileAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out with id left on the id just tried, for example R.id.webView if
    // only the WebView is absent, so the code after the block reports that view.
    missingId: {
      id = R.id.buttonContactEmail;
      ImageView buttonContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactEmail == null) {
        break missingId;
      }

      id = R.id.buttonContactFacebook;
      ImageView buttonContactFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactFacebook == null) {
        break missingId;
      }

      id = R.id.buttonContactInstagram;
      ImageView buttonContactInstagram = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactInstagram == null) {
        break missingId;
      }

      id = R.id.buttonContactLine;
      ImageView buttonContactLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactLine == null) {
        break missingId;
      }

      id = R.id.buttonContactTwitter;
      ImageView buttonContactTwitter = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactTwitter == null) {
        break missingId;
      }

      id = R.id.group_no_data;
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.imageView_no_data;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Cast, not looked up, so id is not updated here, and a failure on the next lookup still
      // reports its own id.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.textViewContactWriter;
      TextView textViewContactWriter = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactWriter == null) {
        break missingId;
      }

      id = R.id.textView_no_data;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentProfileAboutBinding((NestedScrollView) rootView, buttonContactEmail,
          buttonContactFacebook, buttonContactInstagram, buttonContactLine, buttonContactTwitter,
          groupNoData, imageViewNoData, line, nestedScrollView, textViewContactWriter, textViewNoData,
          webView);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
