/*
 * Binds a bottom sheet whose ConstraintLayout root holds a back image, a toolbar title, a WebView
 * and the FrameLayout around it. bind resolves the children by ID in order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it casts the root and hands
 * every view to the constructor, which keeps them as public final fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class BottomSheetConditionAndInformationCampaignDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final TextView textViewToolbarTitle;

  /**
   * Only the reference is kept here. This class never loads content into the WebView or destroys
   * it.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  public BottomSheetConditionAndInformationCampaignDialogBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageViewBack,
      @NonNull TextView textViewToolbarTitle, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConditionAndInformationCampaignDialogBinding bind(
      @NonNull View rootView) {
    // Tracks the ID being resolved, so the throw after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.textViewToolbarTitle;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException instead of returning if the root is not a ConstraintLayout.
      return new BottomSheetConditionAndInformationCampaignDialogBinding(
          (ConstraintLayout) rootView, imageViewBack, textViewToolbarTitle, webView,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
