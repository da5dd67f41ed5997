/*
 * Collects typed references to the views of one screen layout so callers can read fields instead
 * of searching the view tree. The static bind method takes a root that is already inflated and
 * looks up each required child in a fixed order. When every child is found, it builds the holder
 * through the constructor. The first child that is absent stops the process with a
 * NullPointerException that names the resource of that id. getRoot returns the ConstraintLayout
 * that the lookups ran against. No inflation happens here, so the caller must inflate the layout
 * first and pass in its root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;

/**
 * Every field is final and set only once, in the constructor. A binding instance therefore never
 * changes which views it points to, and binding another view tree needs a new instance.
 */
public final class ActivitySetKeyCoinBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout. It is the parent
   * under which every other field was searched, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView buttonDecrease;

  @NonNull
  public final AppCompatImageView buttonIncrease;

  @NonNull
  public final AppCompatTextView buttonMax;

  @NonNull
  public final AppCompatTextView buttonMin;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonSetCoinCondition;

  @NonNull
  public final AppCompatEditText editTextCount;

  /**
   * A ConstraintLayout Group is a View subclass, so it is bound like any other child. Changing its
   * visibility affects the views it references in the layout.
   */
  @NonNull
  public final Group groupCoinOnly;

  @NonNull
  public final Group groupPrice;

  @NonNull
  public final ImageView imageViewCondition;

  @NonNull
  public final ImageView imageViewFree;

  @NonNull
  public final ImageView imageViewPurchaseWithCoin;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutDisableKeycoin;

  /**
   * Typed only as View, so callers get no narrower API. bind looks up line1 and line3 with ids
   * from another package's R class, and line2 with this app's R class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * bind looks this up with the constant progress_bar from another package's R class, not with an
   * id named after this field.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintRadioContainer radioContainerFree;

  @NonNull
  public final ConstraintRadioContainer radioContainerPurchaseWithCoin;

  @NonNull
  public final RadioButton radioFree;

  @NonNull
  public final ConstraintRadioGroup radioGroupPurchaseType;

  @NonNull
  public final RadioButton radioPurchaseWithCoin;

  @NonNull
  public final RecyclerView recyclerViewPrice;

  @NonNull
  public final SwitchMaterial switchCoinOnly;

  @NonNull
  public final TextView textViewEarlyAccessTitle;

  @NonNull
  public final TextView textViewFree;

  @NonNull
  public final TextView textViewFreeDescription;

  @NonNull
  public final TextView textViewPricingCoinOnly;

  @NonNull
  public final TextView textViewPurchasePrice;

  @NonNull
  public final TextView textViewPurchaseType;

  @NonNull
  public final TextView textViewPurchaseWithCoin;

  @NonNull
  public final TextView textViewPurchaseWithCoinDescription;

  /**
   * Like progressBar, bind resolves this through an id constant from another package's R class
   * rather than this app's R class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView txtUserMessage;

  public ActivitySetKeyCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView buttonDecrease,
      @NonNull AppCompatImageView buttonIncrease, @NonNull AppCompatTextView buttonMax,
      @NonNull AppCompatTextView buttonMin, @NonNull Button buttonOk,
      @NonNull Button buttonSetCoinCondition, @NonNull AppCompatEditText editTextCount,
      @NonNull Group groupCoinOnly, @NonNull Group groupPrice,
      @NonNull ImageView imageViewCondition, @NonNull ImageView imageViewFree,
      @NonNull ImageView imageViewPurchaseWithCoin, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutDisableKeycoin, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintRadioContainer radioContainerFree,
      @NonNull ConstraintRadioContainer radioContainerPurchaseWithCoin,
      @NonNull RadioButton radioFree, @NonNull ConstraintRadioGroup radioGroupPurchaseType,
      @NonNull RadioButton radioPurchaseWithCoin, @NonNull RecyclerView recyclerViewPrice,
      @NonNull SwitchMaterial switchCoinOnly, @NonNull TextView textViewEarlyAccessTitle,
      @NonNull TextView textViewFree, @NonNull TextView textViewFreeDescription,
      @NonNull TextView textViewPricingCoinOnly, @NonNull TextView textViewPurchasePrice,
      @NonNull TextView textViewPurchaseType, @NonNull TextView textViewPurchaseWithCoin,
      @NonNull TextView textViewPurchaseWithCoinDescription, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitleDate, @NonNull TextView txtUserMessage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonDecrease = buttonDecrease;
    this.buttonIncrease = buttonIncrease;
    this.buttonMax = buttonMax;
    this.buttonMin = buttonMin;
    this.buttonOk = buttonOk;
    this.buttonSetCoinCondition = buttonSetCoinCondition;
    this.editTextCount = editTextCount;
    this.groupCoinOnly = groupCoinOnly;
    this.groupPrice = groupPrice;
    this.imageViewCondition = imageViewCondition;
    this.imageViewFree = imageViewFree;
    this.imageViewPurchaseWithCoin = imageViewPurchaseWithCoin;
    this.layoutButton = layoutButton;
    this.layoutDisableKeycoin = layoutDisableKeycoin;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.radioContainerFree = radioContainerFree;
    this.radioContainerPurchaseWithCoin = radioContainerPurchaseWithCoin;
    this.radioFree = radioFree;
    this.radioGroupPurchaseType = radioGroupPurchaseType;
    this.radioPurchaseWithCoin = radioPurchaseWithCoin;
    this.recyclerViewPrice = recyclerViewPrice;
    this.switchCoinOnly = switchCoinOnly;
    this.textViewEarlyAccessTitle = textViewEarlyAccessTitle;
    this.textViewFree = textViewFree;
    this.textViewFreeDescription = textViewFreeDescription;
    this.textViewPricingCoinOnly = textViewPricingCoinOnly;
    this.textViewPurchasePrice = textViewPurchasePrice;
    this.textViewPurchaseType = textViewPurchaseType;
    this.textViewPurchaseWithCoin = textViewPurchaseWithCoin;
    this.textViewPurchaseWithCoinDescription = textViewPurchaseWithCoinDescription;
    this.toolbar = toolbar;
    this.tvTitleDate = tvTitleDate;
    this.txtUserMessage = txtUserMessage;
  }

  /**
   * Implements ViewBinding by returning the root captured at bind time, not by searching again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated layout root and must be a ConstraintLayout; otherwise the cast
   * in the final return throws ClassCastException, but only after all lookups have succeeded.
   * findChildViewById searches the tree under rootView and returns a generic type. A view whose
   * class differs from the declared local type therefore fails with ClassCastException at that
   * assignment, not with the missing-view error.
   */
  @NonNull
  public static ActivitySetKeyCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // The labeled block gives every failed lookup one exit: break skips the return and lands on
    // the error code below, with id still holding the constant that failed. Lookups run in
    // declaration order, so only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonDecrease;
      AppCompatImageView buttonDecrease = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecrease == null) {
        break missingId;
      }

      id = R.id.buttonIncrease;
      AppCompatImageView buttonIncrease = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncrease == null) {
        break missingId;
      }

      id = R.id.buttonMax;
      AppCompatTextView buttonMax = ViewBindings.findChildViewById(rootView, id);
      if (buttonMax == null) {
        break missingId;
      }

      id = R.id.buttonMin;
      AppCompatTextView buttonMin = ViewBindings.findChildViewById(rootView, id);
      if (buttonMin == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonSetCoinCondition;
      Button buttonSetCoinCondition = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetCoinCondition == null) {
        break missingId;
      }

      id = R.id.editTextCount;
      AppCompatEditText editTextCount = ViewBindings.findChildViewById(rootView, id);
      if (editTextCount == null) {
        break missingId;
      }

      id = R.id.groupCoinOnly;
      // The Group is found by id like any ordinary child. The lookup fails if the layout does not
      // declare it, even though a Group draws nothing.
      Group groupCoinOnly = ViewBindings.findChildViewById(rootView, id);
      if (groupCoinOnly == null) {
        break missingId;
      }

      id = R.id.groupPrice;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.imageViewCondition;
      ImageView imageViewCondition = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCondition == null) {
        break missingId;
      }

      id = R.id.imageViewFree;
      ImageView imageViewFree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFree == null) {
        break missingId;
      }

      id = R.id.imageViewPurchaseWithCoin;
      ImageView imageViewPurchaseWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPurchaseWithCoin == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutDisableKeycoin;
      LinearLayout layoutDisableKeycoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableKeycoin == null) {
        break missingId;
      }

      // This id comes from another package's R class. The lookup succeeds only if that integer
      // equals the id the inflated layout gave the view. If the layout id changes, this constant
      // must still resolve to the same value.
      id = sg.bigo.ads.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Same cross-package lookup as line1, whereas line2 just above uses this app's own R class.
      id = sg.bigo.ads.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The field is named progressBar but the constant is progress_bar from another package's R
      // class. Renaming the view in the layout must keep this constant resolving to the same
      // integer, or bind fails here.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioContainerFree;
      ConstraintRadioContainer radioContainerFree = ViewBindings.findChildViewById(rootView, id);
      if (radioContainerFree == null) {
        break missingId;
      }

      id = R.id.radioContainerPurchaseWithCoin;
      ConstraintRadioContainer radioContainerPurchaseWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (radioContainerPurchaseWithCoin == null) {
        break missingId;
      }

      id = R.id.radioFree;
      RadioButton radioFree = ViewBindings.findChildViewById(rootView, id);
      if (radioFree == null) {
        break missingId;
      }

      id = R.id.radioGroupPurchaseType;
      ConstraintRadioGroup radioGroupPurchaseType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPurchaseType == null) {
        break missingId;
      }

      id = R.id.radioPurchaseWithCoin;
      RadioButton radioPurchaseWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (radioPurchaseWithCoin == null) {
        break missingId;
      }

      id = R.id.recyclerViewPrice;
      RecyclerView recyclerViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPrice == null) {
        break missingId;
      }

      id = R.id.switchCoinOnly;
      SwitchMaterial switchCoinOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchCoinOnly == null) {
        break missingId;
      }

      id = R.id.textViewEarlyAccessTitle;
      TextView textViewEarlyAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyAccessTitle == null) {
        break missingId;
      }

      id = R.id.textViewFree;
      TextView textViewFree = ViewBindings.findChildViewById(rootView, id);
      if (textViewFree == null) {
        break missingId;
      }

      id = R.id.textViewFreeDescription;
      TextView textViewFreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeDescription == null) {
        break missingId;
      }

      id = R.id.textViewPricingCoinOnly;
      TextView textViewPricingCoinOnly = ViewBindings.findChildViewById(rootView, id);
      if (textViewPricingCoinOnly == null) {
        break missingId;
      }

      id = R.id.textViewPurchasePrice;
      TextView textViewPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchasePrice == null) {
        break missingId;
      }

      id = R.id.textViewPurchaseType;
      TextView textViewPurchaseType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseType == null) {
        break missingId;
      }

      id = R.id.textViewPurchaseWithCoin;
      TextView textViewPurchaseWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseWithCoin == null) {
        break missingId;
      }

      id = R.id.textViewPurchaseWithCoinDescription;
      TextView textViewPurchaseWithCoinDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseWithCoinDescription == null) {
        break missingId;
      }

      // Another id taken from a different package's R class. As with line1 and progress_bar, it
      // must equal the integer of the toolbar view in the inflated layout.
      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleDate;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.txtUserMessage;
      TextView txtUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessage == null) {
        break missingId;
      }

      // Reached only after all 38 lookups have returned a view that is not null, so every argument
      // here is set. The root is cast instead of searched because it is the view passed in, and
      // the argument order must match the constructor parameters exactly.
      return new ActivitySetKeyCoinBinding((ConstraintLayout) rootView, appBarLayout,
          buttonDecrease, buttonIncrease, buttonMax, buttonMin, buttonOk, buttonSetCoinCondition,
          editTextCount, groupCoinOnly, groupPrice, imageViewCondition, imageViewFree,
          imageViewPurchaseWithCoin, layoutButton, layoutDisableKeycoin, line1, line2, line3,
          nestedScrollView, progressBar, radioContainerFree, radioContainerPurchaseWithCoin,
          radioFree, radioGroupPurchaseType, radioPurchaseWithCoin, recyclerViewPrice,
          switchCoinOnly, textViewEarlyAccessTitle, textViewFree, textViewFreeDescription,
          textViewPricingCoinOnly, textViewPurchasePrice, textViewPurchaseType,
          textViewPurchaseWithCoin, textViewPurchaseWithCoinDescription, toolbar, tvTitleDate,
          txtUserMessage);
    }
    // Reached only through break. For example, if buttonOk is absent, the six lookups from
    // appBarLayout through buttonMin pass, break exits with id equal to R.id.buttonOk, and that
    // id's name goes into the message. getResourceName returns the package:type/entry form, and it
    // throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never built, which keeps the @NonNull
    // promise on every field. String.concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
