/*
 * Maps the views of the activity_convert_key_to_coin layout into typed final fields, so callers
 * can reach each widget without their own findViewById calls. A caller either inflates the layout
 * through one of the inflate overloads or passes an existing root to bind. Both paths end in bind,
 * which looks up every required child by resource id and then calls the constructor. The only
 * state is the set of view references fixed at construction, and nothing is re-bound afterwards,
 * so a new inflation needs a new binding object. If any required view is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.R;

/**
 * Every field except rootView is a required descendant of the root, and none is nullable, so a
 * layout lacking any of these ids cannot be bound at all.
 */
public final class ActivityConvertKeyToCoinBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, returned by getRoot; bind casts the given root to
   * NestedScrollView, so the layout's top element has to be of that type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnExchange;

  @NonNull
  public final CardView cardMainExchange;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCharacter;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivCoinIconTo;

  @NonNull
  public final AppCompatImageView ivConditionsArrow;

  @NonNull
  public final ImageView ivKeyIconFrom;

  @NonNull
  public final LinearLayout layoutExchange;

  @NonNull
  public final LinearLayout layoutExchangeCoin;

  @NonNull
  public final LinearLayout layoutExchangeKey;

  @NonNull
  public final LinearLayout layoutWarningIcon;

  @NonNull
  public final LinearLayout llConditionsContainer;

  @NonNull
  public final LinearLayout llConditionsDetail;

  @NonNull
  public final LinearLayout llConditionsHeader;

  @NonNull
  public final LinearLayout llCountdownContainer;

  @NonNull
  public final LinearLayout llInfoCards;

  @NonNull
  public final LinearLayout llKeyOptions;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references rather than
   * holding them as children; it is still looked up and required like any other view.
   */
  @NonNull
  public final Group loadingGroup;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final LottieAnimationView lottieConfetti;

  /**
   * Found by id below rootView, so it is a separate ConstraintLayout nested inside the scroll
   * view, not the root itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCoinAmountTo;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final TextView tvKeyAmountFrom;

  @NonNull
  public final AppCompatTextView tvOption12;

  @NonNull
  public final AppCompatTextView tvOption15;

  @NonNull
  public final AppCompatTextView tvOption3;

  @NonNull
  public final AppCompatTextView tvOption6;

  @NonNull
  public final AppCompatTextView tvOption9;

  @NonNull
  public final TextView tvRemainingKeys;

  @NonNull
  public final TextView tvRemainingRights;

  @NonNull
  public final AppCompatTextView tvSelectKeyTitle1;

  @NonNull
  public final AppCompatTextView tvSelectKeyTitle2;

  @NonNull
  public final AppCompatTextView tvWarningMessage;

  public ActivityConvertKeyToCoinBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnExchange, @NonNull CardView cardMainExchange,
      @NonNull ImageView ivArrow, @NonNull AppCompatImageView ivCharacter,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivCoinIconTo,
      @NonNull AppCompatImageView ivConditionsArrow, @NonNull ImageView ivKeyIconFrom,
      @NonNull LinearLayout layoutExchange, @NonNull LinearLayout layoutExchangeCoin,
      @NonNull LinearLayout layoutExchangeKey, @NonNull LinearLayout layoutWarningIcon,
      @NonNull LinearLayout llConditionsContainer, @NonNull LinearLayout llConditionsDetail,
      @NonNull LinearLayout llConditionsHeader, @NonNull LinearLayout llCountdownContainer,
      @NonNull LinearLayout llInfoCards, @NonNull LinearLayout llKeyOptions,
      @NonNull Group loadingGroup, @NonNull View loadingOverlay,
      @NonNull LottieAnimationView lottieConfetti, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCoinAmountTo,
      @NonNull TextView tvCountdown, @NonNull TextView tvExchangeRate,
      @NonNull TextView tvKeyAmountFrom, @NonNull AppCompatTextView tvOption12,
      @NonNull AppCompatTextView tvOption15, @NonNull AppCompatTextView tvOption3,
      @NonNull AppCompatTextView tvOption6, @NonNull AppCompatTextView tvOption9,
      @NonNull TextView tvRemainingKeys, @NonNull TextView tvRemainingRights,
      @NonNull AppCompatTextView tvSelectKeyTitle1, @NonNull AppCompatTextView tvSelectKeyTitle2,
      @NonNull AppCompatTextView tvWarningMessage) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.cardMainExchange = cardMainExchange;
    this.ivArrow = ivArrow;
    this.ivCharacter = ivCharacter;
    this.ivClose = ivClose;
    this.ivCoinIconTo = ivCoinIconTo;
    this.ivConditionsArrow = ivConditionsArrow;
    this.ivKeyIconFrom = ivKeyIconFrom;
    this.layoutExchange = layoutExchange;
    this.layoutExchangeCoin = layoutExchangeCoin;
    this.layoutExchangeKey = layoutExchangeKey;
    this.layoutWarningIcon = layoutWarningIcon;
    this.llConditionsContainer = llConditionsContainer;
    this.llConditionsDetail = llConditionsDetail;
    this.llConditionsHeader = llConditionsHeader;
    this.llCountdownContainer = llCountdownContainer;
    this.llInfoCards = llInfoCards;
    this.llKeyOptions = llKeyOptions;
    this.loadingGroup = loadingGroup;
    this.loadingOverlay = loadingOverlay;
    this.lottieConfetti = lottieConfetti;
    this.main = main;
    this.progressBar = progressBar;
    this.tvCoinAmountTo = tvCoinAmountTo;
    this.tvCountdown = tvCountdown;
    this.tvExchangeRate = tvExchangeRate;
    this.tvKeyAmountFrom = tvKeyAmountFrom;
    this.tvOption12 = tvOption12;
    this.tvOption15 = tvOption15;
    this.tvOption3 = tvOption3;
    this.tvOption6 = tvOption6;
    this.tvOption9 = tvOption9;
    this.tvRemainingKeys = tvRemainingKeys;
    this.tvRemainingRights = tvRemainingRights;
    this.tvSelectKeyTitle1 = tvSelectKeyTitle1;
    this.tvSelectKeyTitle2 = tvSelectKeyTitle2;
    this.tvWarningMessage = tvWarningMessage;
  }

  /**
   * Satisfies ViewBinding with a covariant NestedScrollView return type and yields the same object
   * as the rootView field; this is the view to hand to the window or to a container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static ActivityConvertKeyToCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView on it directly.
   */
  @NonNull
  public static ActivityConvertKeyToCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent's type without adding the view. It also keeps the returned view the inflated
    // layout root rather than the parent, which bind needs for its NestedScrollView cast.
    View root = inflater.inflate(R.layout.activity_convert_key_to_coin, parent, false);
    // Attaching is done by hand after inflation, so root still refers to the inflated view whether
    // or not it ends up inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads share bind, so the lookups and the missing-view check are identical whether
    // the binding comes from inflation or from an existing view tree.
    return bind(root);
  }

  /**
   * Works on any view tree already built from this layout. The lookups search below rootView, so
   * rootView itself is never matched by any of these ids.
   */
  @NonNull
  public static ActivityConvertKeyToCoinBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, and that id is what the error message reports.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path after it; only a
    // run in which all lookups succeed reaches the return inside the block.
    missingId: {
      id = R.id.btnExchange;
      // findChildViewById returns null when no descendant has the id. Its result is cast to the
      // declared type at this assignment, so a view of another class under this id raises
      // ClassCastException rather than the missing-view error.
      AppCompatButton btnExchange = ViewBindings.findChildViewById(rootView, id);
      // Each lookup is checked at once, and the scan stops at the first missing view. For example,
      // if the layout lacked tvCountdown, id would hold R.id.tvCountdown, the lookups from
      // tvExchangeRate onward would be skipped, and the exception would name that resource.
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.cardMainExchange;
      CardView cardMainExchange = ViewBindings.findChildViewById(rootView, id);
      if (cardMainExchange == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_character;
      AppCompatImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin_icon_to;
      ImageView ivCoinIconTo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIconTo == null) {
        break missingId;
      }

      id = R.id.iv_conditions_arrow;
      AppCompatImageView ivConditionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionsArrow == null) {
        break missingId;
      }

      id = R.id.iv_key_icon_from;
      ImageView ivKeyIconFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconFrom == null) {
        break missingId;
      }

      id = R.id.layoutExchange;
      LinearLayout layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.id.layoutExchangeCoin;
      LinearLayout layoutExchangeCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchangeCoin == null) {
        break missingId;
      }

      id = R.id.layoutExchangeKey;
      LinearLayout layoutExchangeKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchangeKey == null) {
        break missingId;
      }

      id = R.id.layout_warning_icon;
      LinearLayout layoutWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarningIcon == null) {
        break missingId;
      }

      id = R.id.ll_conditions_container;
      LinearLayout llConditionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llConditionsContainer == null) {
        break missingId;
      }

      id = R.id.ll_conditions_detail;
      LinearLayout llConditionsDetail = ViewBindings.findChildViewById(rootView, id);
      if (llConditionsDetail == null) {
        break missingId;
      }

      id = R.id.ll_conditions_header;
      LinearLayout llConditionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (llConditionsHeader == null) {
        break missingId;
      }

      id = R.id.llCountdownContainer;
      LinearLayout llCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCountdownContainer == null) {
        break missingId;
      }

      id = R.id.ll_info_cards;
      LinearLayout llInfoCards = ViewBindings.findChildViewById(rootView, id);
      if (llInfoCards == null) {
        break missingId;
      }

      id = R.id.llKeyOptions;
      LinearLayout llKeyOptions = ViewBindings.findChildViewById(rootView, id);
      if (llKeyOptions == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.lottieConfetti;
      LottieAnimationView lottieConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lottieConfetti == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCoinAmountTo;
      TextView tvCoinAmountTo = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmountTo == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvExchangeRate;
      TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tvKeyAmountFrom;
      TextView tvKeyAmountFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyAmountFrom == null) {
        break missingId;
      }

      id = R.id.tvOption12;
      AppCompatTextView tvOption12 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption12 == null) {
        break missingId;
      }

      id = R.id.tvOption15;
      AppCompatTextView tvOption15 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption15 == null) {
        break missingId;
      }

      id = R.id.tvOption3;
      AppCompatTextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = R.id.tvOption6;
      AppCompatTextView tvOption6 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption6 == null) {
        break missingId;
      }

      id = R.id.tvOption9;
      AppCompatTextView tvOption9 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption9 == null) {
        break missingId;
      }

      id = R.id.tvRemainingKeys;
      TextView tvRemainingKeys = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingKeys == null) {
        break missingId;
      }

      id = R.id.tvRemainingRights;
      TextView tvRemainingRights = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingRights == null) {
        break missingId;
      }

      id = R.id.tvSelectKeyTitle1;
      AppCompatTextView tvSelectKeyTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectKeyTitle1 == null) {
        break missingId;
      }

      id = R.id.tvSelectKeyTitle2;
      AppCompatTextView tvSelectKeyTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectKeyTitle2 == null) {
        break missingId;
      }

      id = R.id.tvWarningMessage;
      AppCompatTextView tvWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a NestedScrollView throws
      // ClassCastException here. The arguments follow the constructor's parameter order, so adding
      // a view means updating the lookup, this call and the constructor together.
      return new ActivityConvertKeyToCoinBinding((NestedScrollView) rootView, btnExchange,
          cardMainExchange, ivArrow, ivCharacter, ivClose, ivCoinIconTo, ivConditionsArrow,
          ivKeyIconFrom, layoutExchange, layoutExchangeCoin, layoutExchangeKey, layoutWarningIcon,
          llConditionsContainer, llConditionsDetail, llConditionsHeader, llCountdownContainer,
          llInfoCards, llKeyOptions, loadingGroup, loadingOverlay, lottieConfetti, main, progressBar,
          tvCoinAmountTo, tvCountdown, tvExchangeRate, tvKeyAmountFrom, tvOption12, tvOption15,
          tvOption3, tvOption6, tvOption9, tvRemainingKeys, tvRemainingRights, tvSelectKeyTitle1,
          tvSelectKeyTitle2, tvWarningMessage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for a layout that is missing a required view, not only for
    // null arguments.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
