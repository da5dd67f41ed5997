/*
 * Gives typed access to the single web view in the activity_verify_email layout. inflate inflates
 * the layout, optionally attaches it to parent, and calls bind, which finds the web view by id or
 * throws a NullPointerException naming it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivityVerifyEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewVerifyEmail;

  public ActivityVerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webviewVerifyEmail) {
    this.rootView = rootView;
    this.webviewVerifyEmail = webviewVerifyEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is then called on
   * it after inflation.
   */
  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block. The id appears in both the lookup and
    // the error message, so the two must change together.
    WebView webviewVerifyEmail = ViewBindings.findChildViewById(rootView, R.id.webview_verify_email);
    // A missing web view is reported with its resource name instead of yielding a binding whose
    // field is null.
    if (webviewVerifyEmail == null) {
      String missingId = rootView.getResources().getResourceName(R.id.webview_verify_email);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the inflated root to be a ConstraintLayout; any other root makes the cast throw
    // ClassCastException.
    return new ActivityVerifyEmailBinding((ConstraintLayout) rootView, webviewVerifyEmail);
  }
}
