/*
 * Gives typed, final references to the required views of the page item layout. Among them are a
 * media3 PlayerView and DefaultTimeBar, position and duration text views, many image buttons,
 * progress bars, custom StrokeTextView and SuffixEllipsizeTextView instances, and a child wrapped
 * in ViewServerErrorBinding. There is no inflate method here, so the caller inflates the layout
 * itself and passes its root to bind. bind looks up each view by id in declaration order, builds
 * the nested binding, and passes everything to the constructor. The first id with no matching view
 * ends bind with an exception naming that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.view.StrokeTextView;
import com.melnevex.tunwalai.android.view.SuffixEllipsizeTextView;

public final class ItemPageBinding implements ViewBinding {
  /**
   * Outer view of the page; bind casts its argument to ConstraintLayout, so a layout with another
   * root class fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ImageView backgroundCoverPaywall;

  @NonNull
  public final ImageView backgroundPaywall;

  @NonNull
  public final AppCompatImageButton btnComment;

  @NonNull
  public final AppCompatImageButton btnList;

  /**
   * Typed as plain View, so any view class placed under center_touch_area passes the typed lookup
   * in bind.
   */
  @NonNull
  public final View centerTouchArea;

  @NonNull
  public final LinearLayout exoBasicControls;

  @NonNull
  public final FrameLayout exoBottomBar2;

  @NonNull
  public final AppCompatImageButton exoBtnBack;

  @NonNull
  public final AppCompatImageButton exoBtnShare;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  /**
   * A media3 DefaultTimeBar, so the lookup in bind needs exactly that class, or a subclass, under
   * exo_progress.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoSettingsAutoPurchase;

  @NonNull
  public final AppCompatImageView exoSettingsAutoPurchaseChecked;

  @NonNull
  public final ImageButton exoSettingsResolution;

  @NonNull
  public final ImageButton exoSettingsSubtitle;

  @NonNull
  public final LinearLayout exoSideBar;

  @NonNull
  public final LinearLayout exoTime;

  @NonNull
  public final ImageButton exoToggleRightMenu;

  @NonNull
  public final LinearLayout exoTopBar2;

  /**
   * A ConstraintLayout Guideline; it is looked up like any other child and must be present for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout layoutServerError;

  @NonNull
  public final AppCompatImageButton myBtnPlay;

  /**
   * The media3 PlayerView of the page; the lookup needs a PlayerView, or a subclass, under the
   * playerView id.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final ProgressBar progressContent;

  @NonNull
  public final ProgressBar progressFollow;

  @NonNull
  public final LinearLayout speedIndicator;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvList;

  @NonNull
  public final StrokeTextView tvSubtitle;

  @NonNull
  public final SuffixEllipsizeTextView tvVideoTitle;

  /**
   * Holds a nested binding for the server error child rather than the raw view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final ViewServerErrorBinding viewServerError;

  /**
   * Only stores its arguments and checks nothing; bind is the path that confirms each view was
   * found, so direct callers must pass matching, non-null views themselves.
   */
  public ItemPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImageView,
      @NonNull ImageView backgroundCoverPaywall, @NonNull ImageView backgroundPaywall,
      @NonNull AppCompatImageButton btnComment, @NonNull AppCompatImageButton btnList,
      @NonNull View centerTouchArea, @NonNull LinearLayout exoBasicControls,
      @NonNull FrameLayout exoBottomBar2, @NonNull AppCompatImageButton exoBtnBack,
      @NonNull AppCompatImageButton exoBtnShare, @NonNull TextView exoDuration,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoSettingsAutoPurchase,
      @NonNull AppCompatImageView exoSettingsAutoPurchaseChecked,
      @NonNull ImageButton exoSettingsResolution, @NonNull ImageButton exoSettingsSubtitle,
      @NonNull LinearLayout exoSideBar, @NonNull LinearLayout exoTime,
      @NonNull ImageButton exoToggleRightMenu, @NonNull LinearLayout exoTopBar2,
      @NonNull Guideline guideline, @NonNull FrameLayout layoutServerError,
      @NonNull AppCompatImageButton myBtnPlay, @NonNull PlayerView playerView,
      @NonNull ImageView plusButton, @NonNull ProgressBar progressContent,
      @NonNull ProgressBar progressFollow, @NonNull LinearLayout speedIndicator,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvList,
      @NonNull StrokeTextView tvSubtitle, @NonNull SuffixEllipsizeTextView tvVideoTitle,
      @NonNull ViewServerErrorBinding viewServerError) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.backgroundCoverPaywall = backgroundCoverPaywall;
    this.backgroundPaywall = backgroundPaywall;
    this.btnComment = btnComment;
    this.btnList = btnList;
    this.centerTouchArea = centerTouchArea;
    this.exoBasicControls = exoBasicControls;
    this.exoBottomBar2 = exoBottomBar2;
    this.exoBtnBack = exoBtnBack;
    this.exoBtnShare = exoBtnShare;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoSettingsAutoPurchase = exoSettingsAutoPurchase;
    this.exoSettingsAutoPurchaseChecked = exoSettingsAutoPurchaseChecked;
    this.exoSettingsResolution = exoSettingsResolution;
    this.exoSettingsSubtitle = exoSettingsSubtitle;
    this.exoSideBar = exoSideBar;
    this.exoTime = exoTime;
    this.exoToggleRightMenu = exoToggleRightMenu;
    this.exoTopBar2 = exoTopBar2;
    this.guideline = guideline;
    this.layoutServerError = layoutServerError;
    this.myBtnPlay = myBtnPlay;
    this.playerView = playerView;
    this.plusButton = plusButton;
    this.progressContent = progressContent;
    this.progressFollow = progressFollow;
    this.speedIndicator = speedIndicator;
    this.tvComment = tvComment;
    this.tvList = tvList;
    this.tvSubtitle = tvSubtitle;
    this.tvVideoTitle = tvVideoTitle;
    this.viewServerError = viewServerError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root that is already inflated; it returns a binding only when every required view is
   * found, and otherwise throws for the first missing one in the order checked.
   */
  @NonNull
  public static ItemPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup writes id before searching, so a break leaves id on the failing view; for
    // example, if every view up to exo_btn_back is found but exo_btn_share is absent, the block
    // exits holding R.id.exo_btn_share and checks nothing after it.
    missingId: {
      id = R.id.avatar_image_view;
      // findChildViewById searches the children of rootView and returns null when nothing matches;
      // the result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.background_cover_paywall;
      ImageView backgroundCoverPaywall = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCoverPaywall == null) {
        break missingId;
      }

      id = R.id.background_paywall;
      ImageView backgroundPaywall = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPaywall == null) {
        break missingId;
      }

      id = R.id.btnComment;
      AppCompatImageButton btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnList;
      AppCompatImageButton btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.center_touch_area;
      // Any view type is accepted here because the local is declared as View.
      View centerTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (centerTouchArea == null) {
        break missingId;
      }

      // The fully qualified R names the same class as the imported R, so this lookup works like
      // the unqualified ones around it.
      id = com.melnevex.shared.models.R.id.exo_basic_controls;
      LinearLayout exoBasicControls = ViewBindings.findChildViewById(rootView, id);
      if (exoBasicControls == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar_2;
      FrameLayout exoBottomBar2 = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar2 == null) {
        break missingId;
      }

      id = R.id.exo_btn_back;
      AppCompatImageButton exoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (exoBtnBack == null) {
        break missingId;
      }

      id = R.id.exo_btn_share;
      AppCompatImageButton exoBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (exoBtnShare == null) {
        break missingId;
      }

      id = com.melnevex.shared.models.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = com.melnevex.shared.models.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = com.melnevex.shared.models.R.id.exo_progress;
      // The declared DefaultTimeBar type is what the cast checks, so swapping the layout's time
      // bar for another widget breaks bind here.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_settings_auto_purchase;
      ImageButton exoSettingsAutoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (exoSettingsAutoPurchase == null) {
        break missingId;
      }

      id = R.id.exo_settings_auto_purchase_checked;
      AppCompatImageView exoSettingsAutoPurchaseChecked = ViewBindings.findChildViewById(rootView, id);
      if (exoSettingsAutoPurchaseChecked == null) {
        break missingId;
      }

      id = R.id.exo_settings_resolution;
      ImageButton exoSettingsResolution = ViewBindings.findChildViewById(rootView, id);
      if (exoSettingsResolution == null) {
        break missingId;
      }

      id = R.id.exo_settings_subtitle;
      ImageButton exoSettingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (exoSettingsSubtitle == null) {
        break missingId;
      }

      id = R.id.exo_side_bar;
      LinearLayout exoSideBar = ViewBindings.findChildViewById(rootView, id);
      if (exoSideBar == null) {
        break missingId;
      }

      id = com.melnevex.shared.models.R.id.exo_time;
      LinearLayout exoTime = ViewBindings.findChildViewById(rootView, id);
      if (exoTime == null) {
        break missingId;
      }

      id = R.id.exo_toggle_right_menu;
      ImageButton exoToggleRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (exoToggleRightMenu == null) {
        break missingId;
      }

      id = R.id.exo_top_bar_2;
      LinearLayout exoTopBar2 = ViewBindings.findChildViewById(rootView, id);
      if (exoTopBar2 == null) {
        break missingId;
      }

      id = com.melnevex.shared.models.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_server_error;
      FrameLayout layoutServerError = ViewBindings.findChildViewById(rootView, id);
      if (layoutServerError == null) {
        break missingId;
      }

      id = R.id.myBtnPlay;
      AppCompatImageButton myBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (myBtnPlay == null) {
        break missingId;
      }

      id = R.id.playerView;
      // A PlayerView must sit under this id, or the typed assignment fails with a
      // ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.progressContent;
      ProgressBar progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.progressFollow;
      ProgressBar progressFollow = ViewBindings.findChildViewById(rootView, id);
      if (progressFollow == null) {
        break missingId;
      }

      id = R.id.speedIndicator;
      LinearLayout speedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (speedIndicator == null) {
        break missingId;
      }

      id = R.id.tvComment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvList;
      AppCompatTextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      StrokeTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      SuffixEllipsizeTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.view_server_error;
      // Fetched as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View viewServerError = ViewBindings.findChildViewById(rootView, id);
      if (viewServerError == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so ViewServerErrorBinding.bind
      // never receives a null view from here.
      ViewServerErrorBinding binding_viewServerError = ViewServerErrorBinding.bind(viewServerError);

      // Reached only when every lookup above returned a view; the root is cast here, after all
      // children are found.
      return new ItemPageBinding((ConstraintLayout) rootView, avatarImageView, backgroundCoverPaywall,
          backgroundPaywall, btnComment, btnList, centerTouchArea, exoBasicControls, exoBottomBar2,
          exoBtnBack, exoBtnShare, exoDuration, exoPosition, exoProgress, exoSettingsAutoPurchase,
          exoSettingsAutoPurchaseChecked, exoSettingsResolution, exoSettingsSubtitle, exoSideBar,
          exoTime, exoToggleRightMenu, exoTopBar2, guideline, layoutServerError, myBtnPlay,
          playerView, plusButton, progressContent, progressFollow, speedIndicator, tvComment, tvList,
          tvSubtitle, tvVideoTitle, binding_viewServerError);
    }
    // getResourceName turns the numeric id into the readable package:type/entry form, so the
    // message names the view, for example ending in id/playerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException, so a caller that wants to recover from a
    // layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
