/*
 * Maps a screen layout to typed fields: a constraint-layout root, a back image, a header text, a
 * toolbar and a frame layout that serves as a fragment container. The inflate methods create the
 * view tree and then call bind. Bind searches for the four children in order and throws on the
 * first one it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class ActivityWriterTopProfitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout writerTopProfitFragmentContainer;

  public ActivityWriterTopProfitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull TextView textViewHeader,
      @NonNull Toolbar toolbar, @NonNull FrameLayout writerTopProfitFragmentContainer) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.textViewHeader = textViewHeader;
    this.toolbar = toolbar;
    this.writerTopProfitFragmentContainer = writerTopProfitFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriterTopProfitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriterTopProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value, so bind always
    // receives the view it casts. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_writer_top_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriterTopProfitBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.writer_top_profit_fragment_container;
      FrameLayout writerTopProfitFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (writerTopProfitFragmentContainer == null) {
        break missingId;
      }

      // This only succeeds when the layout's root is a ConstraintLayout.
      return new ActivityWriterTopProfitBinding((ConstraintLayout) rootView, imageViewBack,
          textViewHeader, toolbar, writerTopProfitFragmentContainer);
    }
    // The message carries the resource entry name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
