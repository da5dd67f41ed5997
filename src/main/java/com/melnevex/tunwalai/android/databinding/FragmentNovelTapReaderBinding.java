/*
 * Builds a typed holder for the tap-reader screen's views, so callers reach each view through a
 * final field instead of looking it up. inflate creates the view tree from
 * R.layout.fragment_novel_tap_reader and hands its root to bind. bind looks up nine child ids in a
 * fixed order, wraps the loading include in its own binding, and passes everything to the private
 * constructor. A missing id ends bind with a NullPointerException that names that id, so an
 * instance exists only after every lookup has succeeded.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of layout fragment_novel_tap_reader. bind() leaves no field null.
 */
public final class FragmentNovelTapReaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root object both here and to the public rootView
   * field, so the two always refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * Public alias of the root. It is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final LinearLayout layoutContentTapNovel;

  @NonNull
  public final LinearLayout layoutEndContent;

  @NonNull
  public final View layoutSpace;

  @NonNull
  public final ConstraintLayout clShareQuoteTopBar;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvCancel;

  /**
   * Nested binding for the included loading layout, built by LayoutLoadingEmbeddedBinding.bind on
   * the include's root. The loading layout's own child views are reached through this object.
   */
  @NonNull
  public final LayoutLoadingEmbeddedBinding layoutLoading;

  /**
   * Held as the ViewStub itself, and its layout is not inflated here. Its contents exist only
   * after someone inflates the stub, and inflating replaces the stub in the hierarchy.
   */
  @NonNull
  public final ViewStub layoutServerError;

  /**
   * Private, so every instance comes from bind, which supplies each argument only after its lookup
   * returned non-null.
   */
  private FragmentNovelTapReaderBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView, @NonNull ImageView imageViewBackground, @NonNull LinearLayout layoutContentTapNovel, @NonNull LinearLayout layoutEndContent, @NonNull View layoutSpace, @NonNull ConstraintLayout clShareQuoteTopBar, @NonNull TextView tvShare, @NonNull TextView tvCancel, @NonNull LayoutLoadingEmbeddedBinding layoutLoading, @NonNull ViewStub layoutServerError) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.layoutContentTapNovel = layoutContentTapNovel;
    this.layoutEndContent = layoutEndContent;
    this.layoutSpace = layoutSpace;
    this.clShareQuoteTopBar = clShareQuoteTopBar;
    this.tvShare = tvShare;
    this.tvCancel = tvCancel;
    this.layoutLoading = layoutLoading;
    this.layoutServerError = layoutServerError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Shortcut with no parent and no attachment. The inflated root therefore has no layout params
   * until some container assigns them.
   */
  @NonNull
  public static FragmentNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static FragmentNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // parent is still passed so the root gets layout params generated for that container.
    View root = inflater.inflate(R.layout.fragment_novel_tap_reader, parent, false);
    // Attaching is done by hand after inflation, so bind receives the layout root whether or not
    // it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelTapReaderBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the first missing view.
    int id;
    // Each lookup sets id before searching, and a null result breaks out with id still naming that
    // view. For example, if layoutEndContent is absent, id stays R.id.layoutEndContent and the
    // later lookups never run.
    missingId: {
      // This cast runs before any lookup. A root that is not a FrameLayout therefore fails with
      // ClassCastException, not with a missing-id error.
      FrameLayout rootIdView = (FrameLayout) rootView;

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.layoutContentTapNovel;
      LinearLayout layoutContentTapNovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentTapNovel == null) {
        break missingId;
      }

      id = R.id.layoutEndContent;
      LinearLayout layoutEndContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndContent == null) {
        break missingId;
      }

      id = R.id.layoutSpace;
      View layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.clShareQuoteTopBar;
      ConstraintLayout clShareQuoteTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clShareQuoteTopBar == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The include is first found as a plain View. Only then is it handed to the nested bind,
      // which can itself throw for views missing inside the include.
      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingEmbeddedBinding binding_layoutLoading = LayoutLoadingEmbeddedBinding.bind(layoutLoading);

      id = R.id.layout_server_error;
      ViewStub layoutServerError = ViewBindings.findChildViewById(rootView, id);
      if (layoutServerError == null) {
        break missingId;
      }

      // The root is cast again to the same FrameLayout, which fills both rootView_ and rootView.
      return new FragmentNovelTapReaderBinding((FrameLayout) rootView, rootIdView, imageViewBackground, layoutContentTapNovel, layoutEndContent, layoutSpace, clShareQuoteTopBar, tvShare, tvCancel, binding_layoutLoading, layoutServerError);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
