/*
 * Wraps the dialog_ebook_payment_completion layout: a RelativeLayout root holding a Button and a
 * TextView. inflate builds the tree and passes its root to bind, which requires both children. The
 * fields of the returned binding are final, so they keep the same references for its whole life.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogEbookPaymentCompletionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button ebookPaymentSuccessButton;

  @NonNull
  public final TextView ebookPaymentSuccessMessage;

  /**
   * Performs no checks: bind has already confirmed the views exist, and a direct caller must
   * supply non-null views itself.
   */
  public DialogEbookPaymentCompletionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ebookPaymentSuccessButton, @NonNull TextView ebookPaymentSuccessMessage) {
    this.rootView = rootView;
    this.ebookPaymentSuccessButton = ebookPaymentSuccessButton;
    this.ebookPaymentSuccessMessage = ebookPaymentSuccessMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEbookPaymentCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEbookPaymentCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the inflated root, not the parent, so attachment is never handed to the inflater;
    // when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_ebook_payment_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEbookPaymentCompletionBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw, which reads the last assigned id;
    // with the button present but the message view absent, for example, the exception names
    // ebookPaymentSuccessMessage.
    missingId: {
      id = R.id.ebookPaymentSuccessButton;
      Button ebookPaymentSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (ebookPaymentSuccessButton == null) {
        break missingId;
      }

      id = R.id.ebookPaymentSuccessMessage;
      TextView ebookPaymentSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (ebookPaymentSuccessMessage == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogEbookPaymentCompletionBinding((RelativeLayout) rootView,
          ebookPaymentSuccessButton, ebookPaymentSuccessMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
