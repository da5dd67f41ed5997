/*
 * Wraps the loading dialog layout and exposes its round clip container, an inner linear layout,
 * the loading indicator and the waiting text. An instance comes from inflate, which parses the
 * layout and hands the new root to bind, or from bind on an existing tree. bind checks the four
 * children in order and throws for the first one that is absent, so every field of a built
 * instance is non-null.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.customview.ClipRoundLayout;
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClipRoundLayout clip;

  @NonNull
  public final LinearLayout layoutCloseAdsInner;

  @NonNull
  public final AVLoadingIndicatorView loadingBar;

  @NonNull
  public final TextView txtWaiting;

  public LayoutLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ClipRoundLayout clip, @NonNull LinearLayout layoutCloseAdsInner,
      @NonNull AVLoadingIndicatorView loadingBar, @NonNull TextView txtWaiting) {
    this.rootView = rootView;
    this.clip = clip;
    this.layoutCloseAdsInner = layoutCloseAdsInner;
    this.loadingBar = loadingBar;
    this.txtWaiting = txtWaiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root gets no layout params from a parent and is not
   * attached; the caller must place it.
   */
  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's own root. When
    // attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the throw after the block can name the view that broke
    // out. The order is clip, layout_close_ads_inner, loading_bar, txt_waiting.
    missingId: {
      id = R.id.clip;
      ClipRoundLayout clip = ViewBindings.findChildViewById(rootView, id);
      if (clip == null) {
        break missingId;
      }

      id = R.id.layout_close_ads_inner;
      LinearLayout layoutCloseAdsInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseAdsInner == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      AVLoadingIndicatorView loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.txt_waiting;
      TextView txtWaiting = ViewBindings.findChildViewById(rootView, id);
      if (txtWaiting == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutLoadingDialogBinding((LinearLayout) rootView, clip, layoutCloseAdsInner,
          loadingBar, txtWaiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
