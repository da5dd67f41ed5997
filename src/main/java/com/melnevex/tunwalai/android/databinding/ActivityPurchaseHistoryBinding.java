/*
 * Holds typed references to the views of the purchase history layout and fills them in one pass.
 * Either inflate overload creates the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order, stops at the first one that is absent and throws with
 * that id's resource name. When every lookup succeeds, bind passes the root and all nine children
 * to the constructor, which only stores them, so callers reach views through the final fields and
 * getRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.R;

import view.WriterLibraryTunwalaiTabLayout;

public final class ActivityPurchaseHistoryBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the inflated root to that type before
   * storing it here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final ImageView imageViewCoverNovel;

  @NonNull
  public final WriterLibraryTunwalaiTabLayout tabLayout;

  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final AppCompatTextView textViewRequestTaxInvoice;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes views that bind has already found and checked; it does no lookups or checks itself.
   */
  public ActivityPurchaseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconArrow, @NonNull AppCompatImageView imageViewBack,
      @NonNull ImageView imageViewCoverNovel,
      @NonNull WriterLibraryTunwalaiTabLayout tabLayout, @NonNull LinearLayout taxLayout,
      @NonNull AppCompatTextView textViewRequestTaxInvoice,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.imageViewBack = imageViewBack;
    this.imageViewCoverNovel = imageViewCoverNovel;
    this.tabLayout = tabLayout;
    this.taxLayout = taxLayout;
    this.textViewRequestTaxInvoice = textViewRequestTaxInvoice;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater uses parent only to
    // build layout params and the view is added by hand below; bind then runs the same way in both
    // cases.
    View root = inflater.inflate(R.layout.activity_purchase_history, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup writes its id into id before searching, so after a break id still names the
      // view that failed; if iconArrow is found but imageViewBack is absent, id is left equal to
      // R.id.imageViewBack.
      id = R.id.iconArrow;
      AppCompatImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewCoverNovel;
      ImageView imageViewCoverNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverNovel == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      WriterLibraryTunwalaiTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.taxLayout;
      LinearLayout taxLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      id = R.id.textViewRequestTaxInvoice;
      AppCompatTextView textViewRequestTaxInvoice = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequestTaxInvoice == null) {
        break missingId;
      }

      id = R.id.textViewToolbarTitle;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityPurchaseHistoryBinding((LinearLayout) rootView, iconArrow, imageViewBack,
          imageViewCoverNovel, tabLayout, taxLayout, textViewRequestTaxInvoice, textViewToolbarTitle,
          toolbar, viewPager);
    }
    // Runs only after a break and turns the last assigned id into its full resource name, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
