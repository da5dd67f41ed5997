/*
 * Binds the views of a reading-settings bottom sheet whose root is a NestedScrollView. It covers
 * the reading-mode icons and radio containers, the theme radio containers with their labels, and a
 * brightness slider with its surrounding layout. bind looks up the children by ID one after
 * another and aborts on the first absent one with a NullPointerException that names it. scrollView
 * is the exception: it is not looked up but is the root cast to NestedScrollView, so it and
 * rootView are the same object. The constructor stores every reference unchanged, and getRoot
 * hands back the root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.CheckableImageView;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;

public final class BottomSheetComicPreviewSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. scrollView points at this same instance.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CheckableImageView imageViewHorizontalReadingMode;

  @NonNull
  public final CheckableImageView imageViewReversedHorizontalReadingMode;

  @NonNull
  public final CheckableImageView imageViewVerticalReadingMode;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout lnBrightness;

  @NonNull
  public final ConstraintRadioGroup radioGroupReadingMode;

  @NonNull
  public final ConstraintRadioGroup radioGroupTheme;

  @NonNull
  public final ConstraintRadioContainer radioHorizontalScroll;

  @NonNull
  public final ConstraintRadioContainer radioReversedHorizontalScroll;

  @NonNull
  public final ConstraintRadioContainer radioVerticalScroll;

  /**
   * Not a separate child: bind assigns the cast root here instead of searching for it. Code that
   * holds either this field or rootView is therefore working on one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A Material Slider rather than a platform SeekBar, so its value is a float and listeners use
   * the Slider callback interfaces rather than SeekBar's.
   */
  @NonNull
  public final Slider seekbarBrightness;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textviewGray;

  @NonNull
  public final TextView textviewNight;

  @NonNull
  public final TextView textviewNormal;

  @NonNull
  public final TextView textviewSepia;

  @NonNull
  public final ConstraintRadioContainer themeGray;

  @NonNull
  public final ConstraintRadioContainer themeNight;

  @NonNull
  public final ConstraintRadioContainer themeNormal;

  @NonNull
  public final ConstraintRadioContainer themeSepia;

  public BottomSheetComicPreviewSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckableImageView imageViewHorizontalReadingMode,
      @NonNull CheckableImageView imageViewReversedHorizontalReadingMode,
      @NonNull CheckableImageView imageViewVerticalReadingMode,
      @NonNull LinearLayout layoutSetting, @NonNull LinearLayout lnBrightness,
      @NonNull ConstraintRadioGroup radioGroupReadingMode,
      @NonNull ConstraintRadioGroup radioGroupTheme,
      @NonNull ConstraintRadioContainer radioHorizontalScroll,
      @NonNull ConstraintRadioContainer radioReversedHorizontalScroll,
      @NonNull ConstraintRadioContainer radioVerticalScroll,
      @NonNull NestedScrollView scrollView, @NonNull Slider seekbarBrightness,
      @NonNull TextView textViewTitle, @NonNull TextView textviewGray,
      @NonNull TextView textviewNight, @NonNull TextView textviewNormal,
      @NonNull TextView textviewSepia, @NonNull ConstraintRadioContainer themeGray,
      @NonNull ConstraintRadioContainer themeNight, @NonNull ConstraintRadioContainer themeNormal,
      @NonNull ConstraintRadioContainer themeSepia) {
    this.rootView = rootView;
    this.imageViewHorizontalReadingMode = imageViewHorizontalReadingMode;
    this.imageViewReversedHorizontalReadingMode = imageViewReversedHorizontalReadingMode;
    this.imageViewVerticalReadingMode = imageViewVerticalReadingMode;
    this.layoutSetting = layoutSetting;
    this.lnBrightness = lnBrightness;
    this.radioGroupReadingMode = radioGroupReadingMode;
    this.radioGroupTheme = radioGroupTheme;
    this.radioHorizontalScroll = radioHorizontalScroll;
    this.radioReversedHorizontalScroll = radioReversedHorizontalScroll;
    this.radioVerticalScroll = radioVerticalScroll;
    this.scrollView = scrollView;
    this.seekbarBrightness = seekbarBrightness;
    this.textViewTitle = textViewTitle;
    this.textviewGray = textviewGray;
    this.textviewNight = textviewNight;
    this.textviewNormal = textviewNormal;
    this.textviewSepia = textviewSepia;
    this.themeGray = themeGray;
    this.themeNight = themeNight;
    this.themeNormal = themeNormal;
    this.themeSepia = themeSepia;
  }

  /**
   * Returns the NestedScrollView root, which is the view a fragment or dialog places on screen for
   * this sheet.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetComicPreviewSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup. The error path after the block reads it to name the
    // view that was not found.
    int id;
    // Labeled block: each failed lookup jumps past the return to the throw below. The first
    // missing view in this order is the only one reported, and later IDs are never checked.
    missingId: {
      id = R.id.image_view_horizontal_reading_mode;
      // findChildViewById searches beneath the root, not the root itself, and infers the target
      // type from this declaration. A view that has this ID but a different class fails with
      // ClassCastException rather than the missing-view error.
      CheckableImageView imageViewHorizontalReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHorizontalReadingMode == null) {
        break missingId;
      }

      id = R.id.image_view_reversed_horizontal_reading_mode;
      CheckableImageView imageViewReversedHorizontalReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReversedHorizontalReadingMode == null) {
        break missingId;
      }

      id = R.id.image_view_vertical_reading_mode;
      CheckableImageView imageViewVerticalReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVerticalReadingMode == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.lnBrightness;
      LinearLayout lnBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lnBrightness == null) {
        break missingId;
      }

      // Both radio groups are fetched by ID like any leaf view. Which containers they hold is
      // decided by the layout, not by this class.
      id = R.id.radio_group_reading_mode;
      ConstraintRadioGroup radioGroupReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReadingMode == null) {
        break missingId;
      }

      id = R.id.radio_group_theme;
      ConstraintRadioGroup radioGroupTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTheme == null) {
        break missingId;
      }

      id = R.id.radio_horizontal_scroll;
      ConstraintRadioContainer radioHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.radio_reversed_horizontal_scroll;
      ConstraintRadioContainer radioReversedHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioReversedHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.radio_vertical_scroll;
      ConstraintRadioContainer radioVerticalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioVerticalScroll == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, so this step can never break out. A root that is
      // not a NestedScrollView throws ClassCastException here, before the remaining lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.seekbar_brightness;
      Slider seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      // R.id.textViewTitle is the same ID constant that the clear-schedule sheet uses. Lookups are
      // confined to this root, so the two layouts do not interfere.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textview_gray;
      TextView textviewGray = ViewBindings.findChildViewById(rootView, id);
      if (textviewGray == null) {
        break missingId;
      }

      id = R.id.textview_night;
      TextView textviewNight = ViewBindings.findChildViewById(rootView, id);
      if (textviewNight == null) {
        break missingId;
      }

      id = R.id.textview_normal;
      TextView textviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal == null) {
        break missingId;
      }

      id = R.id.textview_sepia;
      TextView textviewSepia = ViewBindings.findChildViewById(rootView, id);
      if (textviewSepia == null) {
        break missingId;
      }

      // The theme containers are looked up after their text labels. The order only affects which
      // ID is reported when several are missing.
      id = R.id.theme_gray;
      ConstraintRadioContainer themeGray = ViewBindings.findChildViewById(rootView, id);
      if (themeGray == null) {
        break missingId;
      }

      id = R.id.theme_night;
      ConstraintRadioContainer themeNight = ViewBindings.findChildViewById(rootView, id);
      if (themeNight == null) {
        break missingId;
      }

      id = R.id.theme_normal;
      ConstraintRadioContainer themeNormal = ViewBindings.findChildViewById(rootView, id);
      if (themeNormal == null) {
        break missingId;
      }

      id = R.id.theme_sepia;
      ConstraintRadioContainer themeSepia = ViewBindings.findChildViewById(rootView, id);
      if (themeSepia == null) {
        break missingId;
      }

      // This second cast of the root yields the object already stored in scrollView, so both
      // fields end up equal.
      return new BottomSheetComicPreviewSettingBinding((NestedScrollView) rootView,
          imageViewHorizontalReadingMode, imageViewReversedHorizontalReadingMode,
          imageViewVerticalReadingMode, layoutSetting, lnBrightness, radioGroupReadingMode,
          radioGroupTheme, radioHorizontalScroll, radioReversedHorizontalScroll,
          radioVerticalScroll, scrollView, seekbarBrightness, textViewTitle, textviewGray,
          textviewNight, textviewNormal, textviewSepia, themeGray, themeNight, themeNormal,
          themeSepia);
    }
    // The message uses the resource name of the last ID tried, which is the first one found
    // missing in the sequence above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
