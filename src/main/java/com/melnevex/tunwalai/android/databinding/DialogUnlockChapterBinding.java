/*
 * Gives typed, non-null references to the views in the dialog_unlock_chapter layout that carry
 * ids, so callers never need findViewById. A caller either uses inflate, which inflates the layout
 * and then delegates to bind, or passes an already inflated root straight to bind. bind looks up
 * each id in a fixed order and wraps the two included sub-layouts in their own binding objects. It
 * then hands everything to the constructor, which only stores the references. If any id is
 * missing, no binding is built and a NullPointerException naming that id is thrown instead.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * The public constructor does no lookup or check of its own, so references passed to it directly
 * are stored as given; bind is the path that first proves every view exists.
 */
public final class DialogUnlockChapterBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts the view it receives to ConstraintLayout,
   * so a root of any other type fails with ClassCastException even when every child id is found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonUnlock;

  /**
   * This holds a nested binding object for an included layout rather than a View, and its own
   * fields reach the views inside that sub-layout.
   */
  @NonNull
  public final LayoutChapterUnlockInfoBinding chapterUnlockerInfo;

  /**
   * A ConstraintLayout Group is not a container; it applies visibility changes to all the views it
   * references at once.
   */
  @NonNull
  public final Group groupUnlockAllChapter;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewKey;

  @NonNull
  public final ImageView imageViewTunMaomao;

  /**
   * Like chapterUnlockerInfo, this is a nested binding built from the included view that has the
   * same id.
   */
  @NonNull
  public final LayoutChapterBottomBarBinding layoutChapterBottomBar;

  @NonNull
  public final LinearLayout layoutCoinBalance;

  @NonNull
  public final LinearLayout layoutEarlyAccess;

  @NonNull
  public final FrameLayout layoutProgressLoading;

  @NonNull
  public final ConstraintRadioGroup layoutRootUnlockChapter;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewCoinBalance;

  @NonNull
  public final TextView textViewEarlyAccessCountdownTime;

  @NonNull
  public final TextView textViewKeyEarlyAccess;

  @NonNull
  public final TextView textViewTunMaomao;

  @NonNull
  public final TextView textViewTunMaomaoDescription;

  @NonNull
  public final TextView textViewTunMaomaoDiscountPercent;

  @NonNull
  public final DrawableTextView textViewTunMaomaoDiscountPrice;

  @NonNull
  public final DrawableTextView textViewTunMaomaoFullPrice;

  @NonNull
  public final TextView textViewUnlockAllChapter;

  @NonNull
  public final DrawableTextView textViewUnlockCoin;

  @NonNull
  public final DrawableTextView textViewUnlockCoinFullPrice;

  @NonNull
  public final TextView textViewUnlockCoinTitle;

  @NonNull
  public final TextView textViewUnlockCurrentChapter;

  @NonNull
  public final DrawableTextView textViewUnlockKey;

  @NonNull
  public final ConstraintRadioContainer unlockAllChapter;

  @NonNull
  public final ConstraintRadioContainer unlockWithCoin;

  @NonNull
  public final ConstraintRadioContainer unlockWithKey;

  /**
   * Each argument is assigned to the field of the same name and nothing more. The argument order
   * must match the call in bind. Many neighbouring parameters share a type, such as the runs of
   * TextView and DrawableTextView, so a swapped pair would still compile but bind the wrong views.
   */
  public DialogUnlockChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonUnlock, @NonNull LayoutChapterUnlockInfoBinding chapterUnlockerInfo,
      @NonNull Group groupUnlockAllChapter, @NonNull ImageView imageViewCoin,
      @NonNull ImageView imageViewKey, @NonNull ImageView imageViewTunMaomao,
      @NonNull LayoutChapterBottomBarBinding layoutChapterBottomBar,
      @NonNull LinearLayout layoutCoinBalance, @NonNull LinearLayout layoutEarlyAccess,
      @NonNull FrameLayout layoutProgressLoading,
      @NonNull ConstraintRadioGroup layoutRootUnlockChapter, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressLoading, @NonNull TextView textView1,
      @NonNull TextView textViewCoinBalance, @NonNull TextView textViewEarlyAccessCountdownTime,
      @NonNull TextView textViewKeyEarlyAccess, @NonNull TextView textViewTunMaomao,
      @NonNull TextView textViewTunMaomaoDescription,
      @NonNull TextView textViewTunMaomaoDiscountPercent,
      @NonNull DrawableTextView textViewTunMaomaoDiscountPrice,
      @NonNull DrawableTextView textViewTunMaomaoFullPrice,
      @NonNull TextView textViewUnlockAllChapter, @NonNull DrawableTextView textViewUnlockCoin,
      @NonNull DrawableTextView textViewUnlockCoinFullPrice,
      @NonNull TextView textViewUnlockCoinTitle, @NonNull TextView textViewUnlockCurrentChapter,
      @NonNull DrawableTextView textViewUnlockKey,
      @NonNull ConstraintRadioContainer unlockAllChapter,
      @NonNull ConstraintRadioContainer unlockWithCoin,
      @NonNull ConstraintRadioContainer unlockWithKey) {
    this.rootView = rootView;
    this.buttonUnlock = buttonUnlock;
    this.chapterUnlockerInfo = chapterUnlockerInfo;
    this.groupUnlockAllChapter = groupUnlockAllChapter;
    this.imageViewCoin = imageViewCoin;
    this.imageViewKey = imageViewKey;
    this.imageViewTunMaomao = imageViewTunMaomao;
    this.layoutChapterBottomBar = layoutChapterBottomBar;
    this.layoutCoinBalance = layoutCoinBalance;
    this.layoutEarlyAccess = layoutEarlyAccess;
    this.layoutProgressLoading = layoutProgressLoading;
    this.layoutRootUnlockChapter = layoutRootUnlockChapter;
    this.nestedScrollView = nestedScrollView;
    this.progressLoading = progressLoading;
    this.textView1 = textView1;
    this.textViewCoinBalance = textViewCoinBalance;
    this.textViewEarlyAccessCountdownTime = textViewEarlyAccessCountdownTime;
    this.textViewKeyEarlyAccess = textViewKeyEarlyAccess;
    this.textViewTunMaomao = textViewTunMaomao;
    this.textViewTunMaomaoDescription = textViewTunMaomaoDescription;
    this.textViewTunMaomaoDiscountPercent = textViewTunMaomaoDiscountPercent;
    this.textViewTunMaomaoDiscountPrice = textViewTunMaomaoDiscountPrice;
    this.textViewTunMaomaoFullPrice = textViewTunMaomaoFullPrice;
    this.textViewUnlockAllChapter = textViewUnlockAllChapter;
    this.textViewUnlockCoin = textViewUnlockCoin;
    this.textViewUnlockCoinFullPrice = textViewUnlockCoinFullPrice;
    this.textViewUnlockCoinTitle = textViewUnlockCoinTitle;
    this.textViewUnlockCurrentChapter = textViewUnlockCurrentChapter;
    this.textViewUnlockKey = textViewUnlockKey;
    this.unlockAllChapter = unlockAllChapter;
    this.unlockWithCoin = unlockWithCoin;
    this.unlockWithKey = unlockWithKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout held in rootView, the top of the hierarchy that callers
    // place on screen.
    return rootView;
  }

  @NonNull
  public static DialogUnlockChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view yet; adding happens separately below. parent may be null only
    // when attachToParent is false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.dialog_unlock_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. A missing id therefore throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogUnlockChapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // In this labeled block, each failed lookup breaks out with id still holding the id that was
    // not found. That skips the return and falls through to the exception below, so the return is
    // reached only when all 31 lookups succeed.
    missingId: {
      id = R.id.buttonUnlock;
      Button buttonUnlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlock == null) {
        break missingId;
      }

      id = R.id.chapterUnlockerInfo;
      // The included layout is fetched as a plain View and wrapped by
      // LayoutChapterUnlockInfoBinding.bind straight away, before any later lookup runs.
      View chapterUnlockerInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterUnlockerInfo == null) {
        break missingId;
      }
      LayoutChapterUnlockInfoBinding binding_chapterUnlockerInfo = LayoutChapterUnlockInfoBinding.bind(chapterUnlockerInfo);

      id = R.id.groupUnlockAllChapter;
      Group groupUnlockAllChapter = ViewBindings.findChildViewById(rootView, id);
      if (groupUnlockAllChapter == null) {
        break missingId;
      }

      id = R.id.imageViewCoin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.imageViewKey;
      ImageView imageViewKey = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKey == null) {
        break missingId;
      }

      id = R.id.imageViewTunMaomao;
      ImageView imageViewTunMaomao = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunMaomao == null) {
        break missingId;
      }

      id = R.id.layoutChapterBottomBar;
      // The included bottom bar is also found as a plain View first and is wrapped by its own
      // binding class just after the null check.
      View layoutChapterBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterBottomBar == null) {
        break missingId;
      }
      LayoutChapterBottomBarBinding binding_layoutChapterBottomBar = LayoutChapterBottomBarBinding.bind(layoutChapterBottomBar);

      id = R.id.layoutCoinBalance;
      LinearLayout layoutCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinBalance == null) {
        break missingId;
      }

      id = R.id.layoutEarlyAccess;
      LinearLayout layoutEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarlyAccess == null) {
        break missingId;
      }

      id = R.id.layoutProgressLoading;
      FrameLayout layoutProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLoading == null) {
        break missingId;
      }

      id = R.id.layoutRootUnlockChapter;
      ConstraintRadioGroup layoutRootUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootUnlockChapter == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewCoinBalance;
      TextView textViewCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoinBalance == null) {
        break missingId;
      }

      id = R.id.textViewEarlyAccessCountdownTime;
      TextView textViewEarlyAccessCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyAccessCountdownTime == null) {
        break missingId;
      }

      id = R.id.textViewKeyEarlyAccess;
      TextView textViewKeyEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeyEarlyAccess == null) {
        break missingId;
      }

      id = R.id.textViewTunMaomao;
      TextView textViewTunMaomao = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomao == null) {
        break missingId;
      }

      id = R.id.textViewTunMaomaoDescription;
      TextView textViewTunMaomaoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomaoDescription == null) {
        break missingId;
      }

      id = R.id.textViewTunMaomaoDiscountPercent;
      TextView textViewTunMaomaoDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomaoDiscountPercent == null) {
        break missingId;
      }

      id = R.id.textViewTunMaomaoDiscountPrice;
      DrawableTextView textViewTunMaomaoDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomaoDiscountPrice == null) {
        break missingId;
      }

      id = R.id.textViewTunMaomaoFullPrice;
      DrawableTextView textViewTunMaomaoFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunMaomaoFullPrice == null) {
        break missingId;
      }

      id = R.id.textViewUnlockAllChapter;
      TextView textViewUnlockAllChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockAllChapter == null) {
        break missingId;
      }

      id = R.id.textViewUnlockCoin;
      DrawableTextView textViewUnlockCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockCoin == null) {
        break missingId;
      }

      id = R.id.textViewUnlockCoinFullPrice;
      DrawableTextView textViewUnlockCoinFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockCoinFullPrice == null) {
        break missingId;
      }

      id = R.id.textViewUnlockCoinTitle;
      TextView textViewUnlockCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockCoinTitle == null) {
        break missingId;
      }

      id = R.id.textViewUnlockCurrentChapter;
      TextView textViewUnlockCurrentChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockCurrentChapter == null) {
        break missingId;
      }

      id = R.id.textViewUnlockKey;
      DrawableTextView textViewUnlockKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockKey == null) {
        break missingId;
      }

      id = R.id.unlockAllChapter;
      ConstraintRadioContainer unlockAllChapter = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllChapter == null) {
        break missingId;
      }

      id = R.id.unlockWithCoin;
      ConstraintRadioContainer unlockWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (unlockWithCoin == null) {
        break missingId;
      }

      id = R.id.unlockWithKey;
      ConstraintRadioContainer unlockWithKey = ViewBindings.findChildViewById(rootView, id);
      if (unlockWithKey == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, with the two nested
      // binding objects in place of the raw included views.
      return new DialogUnlockChapterBinding((ConstraintLayout) rootView, buttonUnlock,
          binding_chapterUnlockerInfo, groupUnlockAllChapter, imageViewCoin, imageViewKey,
          imageViewTunMaomao, binding_layoutChapterBottomBar, layoutCoinBalance, layoutEarlyAccess,
          layoutProgressLoading, layoutRootUnlockChapter, nestedScrollView, progressLoading,
          textView1, textViewCoinBalance, textViewEarlyAccessCountdownTime, textViewKeyEarlyAccess,
          textViewTunMaomao, textViewTunMaomaoDescription, textViewTunMaomaoDiscountPercent,
          textViewTunMaomaoDiscountPrice, textViewTunMaomaoFullPrice, textViewUnlockAllChapter,
          textViewUnlockCoin, textViewUnlockCoinFullPrice, textViewUnlockCoinTitle,
          textViewUnlockCurrentChapter, textViewUnlockKey, unlockAllChapter, unlockWithCoin,
          unlockWithKey);
    }
    // For example, if the layout lacks imageViewKey, the lookups through imageViewCoin succeed and
    // the check after the imageViewKey lookup breaks out with id = R.id.imageViewKey.
    // getResourceName then turns that into a name of the form package:id/imageViewKey for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it. The views found
    // before the failure are discarded along with the half-finished binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
