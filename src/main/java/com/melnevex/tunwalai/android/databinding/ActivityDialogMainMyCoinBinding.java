/*
 * Gives direct, typed references to the views of one inflated screen layout, so callers need no
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id, wraps the nested coin bottom bar in its own binding, and hands
 * everything to the constructor. Once built, every field is final and non-null, and the object
 * stays tied to the one view tree it was made from.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class ActivityDialogMainMyCoinBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerFrameLayout;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imgCloseThisPage;

  @NonNull
  public final RelativeLayout layoutCoinAndKey;

  /**
   * Nested binding created over the included bar's root view, so the bar's own children are
   * reached through this object instead of by direct lookup.
   */
  @NonNull
  public final LayoutCoinButtomBarBinding layoutCoinButtomBar;

  /**
   * Same object as rootView. bind casts the root instead of searching for a child, so both fields
   * refer to one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtKey;

  /**
   * Only stores the references it is given. bind is the path that first confirms each view exists.
   */
  public ActivityDialogMainMyCoinBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerFrameLayout, @NonNull ImageView imageViewBack,
      @NonNull ImageView imgCloseThisPage, @NonNull RelativeLayout layoutCoinAndKey,
      @NonNull LayoutCoinButtomBarBinding layoutCoinButtomBar, @NonNull RelativeLayout rootLayout,
      @NonNull TextView textViewToolbarTitle, @NonNull RelativeLayout toolbar,
      @NonNull TextView txtCoin, @NonNull TextView txtKey) {
    this.rootView = rootView;
    this.containerFrameLayout = containerFrameLayout;
    this.imageViewBack = imageViewBack;
    this.imgCloseThisPage = imgCloseThisPage;
    this.layoutCoinAndKey = layoutCoinAndKey;
    this.layoutCoinButtomBar = layoutCoinButtomBar;
    this.rootLayout = rootLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtCoin = txtCoin;
    this.txtKey = txtKey;
  }

  /**
   * The outermost view of the layout. Every other field is a descendant of it, except rootLayout,
   * which is this same view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogMainMyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogMainMyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. addView then attaches it only when asked. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(2131558456, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogMainMyCoinBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = 2131362600;
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      // Example: if the container frame was found but the back image is absent, the break leaves
      // id at this value, and none of the later views are searched.
      id = 2131363321;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = 2131363480;
      ImageView imgCloseThisPage = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseThisPage == null) {
        break missingId;
      }

      id = 2131364008;
      RelativeLayout layoutCoinAndKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinAndKey == null) {
        break missingId;
      }

      id = 2131363951;
      View layoutCoinButtomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinButtomBar == null) {
        break missingId;
      }
      // Runs only after the bar's root view is confirmed present; resolving the bar's children is
      // left to LayoutCoinButtomBarBinding.bind.
      LayoutCoinButtomBarBinding binding_layoutCoinButtomBar = LayoutCoinButtomBarBinding.bind(layoutCoinButtomBar);

      // No lookup happens here. The cast throws ClassCastException if the inflated root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = 2131365964;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131366262;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = 2131366302;
      TextView txtKey = ViewBindings.findChildViewById(rootView, id);
      if (txtKey == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityDialogMainMyCoinBinding((RelativeLayout) rootView, containerFrameLayout,
          imageViewBack, imgCloseThisPage, layoutCoinAndKey, binding_layoutCoinButtomBar,
          rootLayout, textViewToolbarTitle, toolbar, txtCoin, txtKey);
    }
    // Turns the numeric id into its resource name, so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
