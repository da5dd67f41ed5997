/*
 * Wraps one inflated copy of the view_reader_action_v2 layout and exposes its root
 * ConstraintLayout and 55 child views as typed final fields, so callers can reach them without
 * their own id lookups. Calls run from inflate to bind to the constructor. inflate builds the view
 * tree, attaches it if asked, and hands the root to bind. bind looks up every required id beneath
 * that root and passes the results to the constructor. The binding holds no state besides these
 * references, which never change after construction. If any required id is absent, bind throws
 * rather than return a partly filled binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.R;
import com.rey.material.widget.Slider;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Each instance belongs to exactly one view tree. Every field points at a view inside the tree
 * whose root is rootView, so a binding made for one inflation must not be reused for another. The
 * fields are final and public, so callers read them directly and no getters stand in between.
 */
public final class ViewReaderActionV2Binding implements ViewBinding {
  /**
   * Root of the tree. It is returned by getRoot and is what a host attaches to a window or parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonNovel;

  @NonNull
  public final TextView buttonNovelTap;

  @NonNull
  public final ImageView checkGray;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView checkNight;

  @NonNull
  public final ImageView checkNormal;

  @NonNull
  public final ImageView checkSepia;

  /**
   * Typed as the Material switch class, so callers get its checked-state API without casting.
   */
  @NonNull
  public final SwitchMaterial checkboxEnableSound;

  @NonNull
  public final RelativeLayout fontHandWriting;

  @NonNull
  public final RelativeLayout fontLazy;

  @NonNull
  public final RelativeLayout fontNormal;

  @NonNull
  public final RelativeLayout fontRecommend;

  @NonNull
  public final RelativeLayout fontStandard;

  @NonNull
  public final LinearLayout gapClose;

  @NonNull
  public final LinearLayout gapFar;

  @NonNull
  public final LinearLayout gapNormal;

  /**
   * ConstraintLayout Group helpers. Setting a Group's visibility changes the visibility of every
   * view the Group references in the layout, so toggling these is different from toggling one
   * view.
   */
  @NonNull
  public final Group groupChatSetting;

  @NonNull
  public final Group groupNovelSetting;

  @NonNull
  public final ImageView imageViewBackgound;

  @NonNull
  public final ImageView imageViewGapClose;

  @NonNull
  public final ImageView imageViewGapFar;

  @NonNull
  public final ImageView imageViewGapNormal;

  @NonNull
  public final LinearLayout layoutBrightness;

  @NonNull
  public final LinearLayout layoutFontFamily;

  @NonNull
  public final LinearLayout layoutFontSize;

  @NonNull
  public final LinearLayout layoutFontSpacing;

  @NonNull
  public final LinearLayout layoutNovelMode;

  @NonNull
  public final LinearLayout layoutReadSpeed;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutTheme;

  /**
   * Both sliders come from the com.rey.material library, not the platform SeekBar, so their
   * listener and value APIs are that library's, despite the seekbar prefix in the names.
   */
  @NonNull
  public final Slider seekbarBrightness;

  @NonNull
  public final Slider seekbarFontSize;

  @NonNull
  public final RadioButton segmentFast;

  @NonNull
  public final RadioButton segmentFastest;

  @NonNull
  public final RadioButton segmentNormal;

  /**
   * A SegmentedGroup from the segmented-control library. It is looked up and stored separately
   * from the segment* RadioButtons, each of which is held as its own field.
   */
  @NonNull
  public final SegmentedGroup segmentReadSpeed;

  @NonNull
  public final RadioButton segmentSlow;

  /**
   * These five use AppCompatTextView rather than plain TextView. Callers that need AppCompat text
   * features can use them without casting.
   */
  @NonNull
  public final AppCompatTextView textHandWriting;

  @NonNull
  public final AppCompatTextView textLazy;

  @NonNull
  public final AppCompatTextView textNormal;

  @NonNull
  public final AppCompatTextView textRecommend;

  @NonNull
  public final AppCompatTextView textStandard;

  @NonNull
  public final TextView textViewGapClose;

  @NonNull
  public final TextView textViewGapFar;

  @NonNull
  public final TextView textViewGapNormal;

  @NonNull
  public final RelativeLayout themeGray;

  @NonNull
  public final FrameLayout themeImage;

  @NonNull
  public final RelativeLayout themeNight;

  @NonNull
  public final RelativeLayout themeNormal;

  @NonNull
  public final RelativeLayout themeSepia;

  /**
   * Typed only as View. The binding makes no assumption about these five beyond their ids, so any
   * cast to a narrower type is left to the caller.
   */
  @NonNull
  public final View viewType1;

  @NonNull
  public final View viewType2;

  @NonNull
  public final View viewType3;

  @NonNull
  public final View viewType4;

  @NonNull
  public final View viewType5;

  public ViewReaderActionV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonNovel, @NonNull TextView buttonNovelTap, @NonNull ImageView checkGray,
      @NonNull ImageView checkImage, @NonNull ImageView checkNight, @NonNull ImageView checkNormal,
      @NonNull ImageView checkSepia, @NonNull SwitchMaterial checkboxEnableSound,
      @NonNull RelativeLayout fontHandWriting, @NonNull RelativeLayout fontLazy,
      @NonNull RelativeLayout fontNormal, @NonNull RelativeLayout fontRecommend,
      @NonNull RelativeLayout fontStandard, @NonNull LinearLayout gapClose,
      @NonNull LinearLayout gapFar, @NonNull LinearLayout gapNormal, @NonNull Group groupChatSetting,
      @NonNull Group groupNovelSetting, @NonNull ImageView imageViewBackgound,
      @NonNull ImageView imageViewGapClose, @NonNull ImageView imageViewGapFar,
      @NonNull ImageView imageViewGapNormal, @NonNull LinearLayout layoutBrightness,
      @NonNull LinearLayout layoutFontFamily, @NonNull LinearLayout layoutFontSize,
      @NonNull LinearLayout layoutFontSpacing, @NonNull LinearLayout layoutNovelMode,
      @NonNull LinearLayout layoutReadSpeed, @NonNull ConstraintLayout layoutSetting,
      @NonNull LinearLayout layoutTheme, @NonNull Slider seekbarBrightness,
      @NonNull Slider seekbarFontSize, @NonNull RadioButton segmentFast,
      @NonNull RadioButton segmentFastest, @NonNull RadioButton segmentNormal,
      @NonNull SegmentedGroup segmentReadSpeed, @NonNull RadioButton segmentSlow,
      @NonNull AppCompatTextView textHandWriting, @NonNull AppCompatTextView textLazy,
      @NonNull AppCompatTextView textNormal, @NonNull AppCompatTextView textRecommend,
      @NonNull AppCompatTextView textStandard, @NonNull TextView textViewGapClose,
      @NonNull TextView textViewGapFar, @NonNull TextView textViewGapNormal,
      @NonNull RelativeLayout themeGray, @NonNull FrameLayout themeImage,
      @NonNull RelativeLayout themeNight, @NonNull RelativeLayout themeNormal,
      @NonNull RelativeLayout themeSepia, @NonNull View viewType1, @NonNull View viewType2,
      @NonNull View viewType3, @NonNull View viewType4, @NonNull View viewType5) {
    // Each assignment binds a field to the view object found in the tree, not to a copy. Changes
    // made through a field show up on screen immediately.
    this.rootView = rootView;
    this.buttonNovel = buttonNovel;
    this.buttonNovelTap = buttonNovelTap;
    this.checkGray = checkGray;
    this.checkImage = checkImage;
    this.checkNight = checkNight;
    this.checkNormal = checkNormal;
    this.checkSepia = checkSepia;
    this.checkboxEnableSound = checkboxEnableSound;
    this.fontHandWriting = fontHandWriting;
    this.fontLazy = fontLazy;
    this.fontNormal = fontNormal;
    this.fontRecommend = fontRecommend;
    this.fontStandard = fontStandard;
    this.gapClose = gapClose;
    this.gapFar = gapFar;
    this.gapNormal = gapNormal;
    this.groupChatSetting = groupChatSetting;
    this.groupNovelSetting = groupNovelSetting;
    this.imageViewBackgound = imageViewBackgound;
    this.imageViewGapClose = imageViewGapClose;
    this.imageViewGapFar = imageViewGapFar;
    this.imageViewGapNormal = imageViewGapNormal;
    this.layoutBrightness = layoutBrightness;
    this.layoutFontFamily = layoutFontFamily;
    this.layoutFontSize = layoutFontSize;
    this.layoutFontSpacing = layoutFontSpacing;
    this.layoutNovelMode = layoutNovelMode;
    this.layoutReadSpeed = layoutReadSpeed;
    this.layoutSetting = layoutSetting;
    this.layoutTheme = layoutTheme;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarFontSize = seekbarFontSize;
    this.segmentFast = segmentFast;
    this.segmentFastest = segmentFastest;
    this.segmentNormal = segmentNormal;
    this.segmentReadSpeed = segmentReadSpeed;
    this.segmentSlow = segmentSlow;
    this.textHandWriting = textHandWriting;
    this.textLazy = textLazy;
    this.textNormal = textNormal;
    this.textRecommend = textRecommend;
    this.textStandard = textStandard;
    this.textViewGapClose = textViewGapClose;
    this.textViewGapFar = textViewGapFar;
    this.textViewGapNormal = textViewGapNormal;
    this.themeGray = themeGray;
    this.themeImage = themeImage;
    this.themeNight = themeNight;
    this.themeNormal = themeNormal;
    this.themeSepia = themeSepia;
    this.viewType1 = viewType1;
    this.viewType2 = viewType2;
    this.viewType3 = viewType3;
    this.viewType4 = viewType4;
    this.viewType5 = viewType5;
  }

  /**
   * Satisfies ViewBinding. The return type is narrowed to ConstraintLayout, so callers need no
   * cast when they use layout-specific APIs on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a new view tree and its binding together. parent may be null only when attachToParent
   * is false. If attachToParent is true and parent is null, parent.addView throws a
   * NullPointerException before any binding is made.
   */
  @NonNull
  public static ViewReaderActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment keeps the root as the return value. Passing the parent still
    // lets the root pick up that parent's layout parameters. Attaching here would make inflate
    // return the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.view_reader_action_v2, parent, false);
    // Attachment is done by hand after inflation, so the root is added as the parent's last child.
    // With attachToParent false the caller owns adding the view, for example in a list adapter or
    // a fragment that returns the view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so an inflated tree that lacks a required id fails here with the same
    // error as a direct bind call.
    return bind(root);
  }

  /**
   * Binds to a tree that already exists. rootView must be the layout's root ConstraintLayout,
   * because the final step casts it, and a root of any other type throws ClassCastException only
   * after every lookup has passed. Each lookup uses ViewBindings.findChildViewById, which searches
   * beneath the root rather than matching the root itself.
   */
  @NonNull
  public static ViewReaderActionV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block used as an early exit. Any failed lookup breaks out to the error code below,
    // and only the fall-through path at the end builds a binding. The id variable keeps the id of
    // the last lookup tried, so after a break it names the view that was not found.
    missingId: {
      // Lookups run in alphabetical order of field name. When several views are missing, only the
      // first in that order is reported. If both check_gray and theme_sepia were absent, the error
      // would name check_gray and stop there.
      id = R.id.button_novel;
      TextView buttonNovel = ViewBindings.findChildViewById(rootView, id);
      if (buttonNovel == null) {
        break missingId;
      }

      id = R.id.button_novel_tap;
      TextView buttonNovelTap = ViewBindings.findChildViewById(rootView, id);
      if (buttonNovelTap == null) {
        break missingId;
      }

      id = R.id.check_gray;
      ImageView checkGray = ViewBindings.findChildViewById(rootView, id);
      if (checkGray == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.check_night;
      ImageView checkNight = ViewBindings.findChildViewById(rootView, id);
      if (checkNight == null) {
        break missingId;
      }

      id = R.id.check_normal;
      ImageView checkNormal = ViewBindings.findChildViewById(rootView, id);
      if (checkNormal == null) {
        break missingId;
      }

      id = R.id.check_sepia;
      ImageView checkSepia = ViewBindings.findChildViewById(rootView, id);
      if (checkSepia == null) {
        break missingId;
      }

      // The result is assigned straight to a SwitchMaterial. If a view with this id existed but
      // had another class, the failure would be a ClassCastException, not the missing-view error
      // below.
      id = R.id.checkbox_enable_sound;
      SwitchMaterial checkboxEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEnableSound == null) {
        break missingId;
      }

      id = R.id.font_hand_writing;
      RelativeLayout fontHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (fontHandWriting == null) {
        break missingId;
      }

      id = R.id.font_lazy;
      RelativeLayout fontLazy = ViewBindings.findChildViewById(rootView, id);
      if (fontLazy == null) {
        break missingId;
      }

      id = R.id.font_normal;
      RelativeLayout fontNormal = ViewBindings.findChildViewById(rootView, id);
      if (fontNormal == null) {
        break missingId;
      }

      id = R.id.font_recommend;
      RelativeLayout fontRecommend = ViewBindings.findChildViewById(rootView, id);
      if (fontRecommend == null) {
        break missingId;
      }

      id = R.id.font_standard;
      RelativeLayout fontStandard = ViewBindings.findChildViewById(rootView, id);
      if (fontStandard == null) {
        break missingId;
      }

      id = R.id.gap_close;
      LinearLayout gapClose = ViewBindings.findChildViewById(rootView, id);
      if (gapClose == null) {
        break missingId;
      }

      id = R.id.gap_far;
      LinearLayout gapFar = ViewBindings.findChildViewById(rootView, id);
      if (gapFar == null) {
        break missingId;
      }

      id = R.id.gap_normal;
      LinearLayout gapNormal = ViewBindings.findChildViewById(rootView, id);
      if (gapNormal == null) {
        break missingId;
      }

      // A Group is found by id like any other child, so it must carry one of the listed ids in the
      // layout to pass this check.
      id = R.id.group_chat_setting;
      Group groupChatSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupChatSetting == null) {
        break missingId;
      }

      id = R.id.group_novel_setting;
      Group groupNovelSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupNovelSetting == null) {
        break missingId;
      }

      id = R.id.image_view_backgound;
      ImageView imageViewBackgound = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgound == null) {
        break missingId;
      }

      id = R.id.image_view_gap_close;
      ImageView imageViewGapClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGapClose == null) {
        break missingId;
      }

      id = R.id.image_view_gap_far;
      ImageView imageViewGapFar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGapFar == null) {
        break missingId;
      }

      id = R.id.image_view_gap_normal;
      ImageView imageViewGapNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGapNormal == null) {
        break missingId;
      }

      id = R.id.layout_brightness;
      LinearLayout layoutBrightness = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrightness == null) {
        break missingId;
      }

      id = R.id.layout_font_family;
      LinearLayout layoutFontFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontFamily == null) {
        break missingId;
      }

      id = R.id.layout_font_size;
      LinearLayout layoutFontSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontSize == null) {
        break missingId;
      }

      id = R.id.layout_font_spacing;
      LinearLayout layoutFontSpacing = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontSpacing == null) {
        break missingId;
      }

      id = R.id.layout_novel_mode;
      LinearLayout layoutNovelMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovelMode == null) {
        break missingId;
      }

      id = R.id.layout_read_speed;
      LinearLayout layoutReadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadSpeed == null) {
        break missingId;
      }

      // The nested ConstraintLayout is still a direct lookup from the root. findChildViewById
      // searches the whole subtree, so nesting depth does not matter here.
      id = R.id.layout_setting;
      ConstraintLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_theme;
      LinearLayout layoutTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutTheme == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      Slider seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_font_size;
      Slider seekbarFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFontSize == null) {
        break missingId;
      }

      id = R.id.segment_fast;
      RadioButton segmentFast = ViewBindings.findChildViewById(rootView, id);
      if (segmentFast == null) {
        break missingId;
      }

      id = R.id.segment_fastest;
      RadioButton segmentFastest = ViewBindings.findChildViewById(rootView, id);
      if (segmentFastest == null) {
        break missingId;
      }

      id = R.id.segment_normal;
      RadioButton segmentNormal = ViewBindings.findChildViewById(rootView, id);
      if (segmentNormal == null) {
        break missingId;
      }

      // The SegmentedGroup is checked in its alphabetical slot between segment_normal and
      // segment_slow, not before its buttons. Ordering here does not follow the view hierarchy.
      id = R.id.segment_read_speed;
      SegmentedGroup segmentReadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (segmentReadSpeed == null) {
        break missingId;
      }

      id = R.id.segment_slow;
      RadioButton segmentSlow = ViewBindings.findChildViewById(rootView, id);
      if (segmentSlow == null) {
        break missingId;
      }

      id = R.id.text_hand_writing;
      AppCompatTextView textHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (textHandWriting == null) {
        break missingId;
      }

      id = R.id.text_lazy;
      AppCompatTextView textLazy = ViewBindings.findChildViewById(rootView, id);
      if (textLazy == null) {
        break missingId;
      }

      id = R.id.text_normal;
      AppCompatTextView textNormal = ViewBindings.findChildViewById(rootView, id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.text_recommend;
      AppCompatTextView textRecommend = ViewBindings.findChildViewById(rootView, id);
      if (textRecommend == null) {
        break missingId;
      }

      id = R.id.text_standard;
      AppCompatTextView textStandard = ViewBindings.findChildViewById(rootView, id);
      if (textStandard == null) {
        break missingId;
      }

      id = R.id.text_view_gap_close;
      TextView textViewGapClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewGapClose == null) {
        break missingId;
      }

      id = R.id.text_view_gap_far;
      TextView textViewGapFar = ViewBindings.findChildViewById(rootView, id);
      if (textViewGapFar == null) {
        break missingId;
      }

      id = R.id.text_view_gap_normal;
      TextView textViewGapNormal = ViewBindings.findChildViewById(rootView, id);
      if (textViewGapNormal == null) {
        break missingId;
      }

      id = R.id.theme_gray;
      RelativeLayout themeGray = ViewBindings.findChildViewById(rootView, id);
      if (themeGray == null) {
        break missingId;
      }

      id = R.id.theme_image;
      FrameLayout themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.theme_night;
      RelativeLayout themeNight = ViewBindings.findChildViewById(rootView, id);
      if (themeNight == null) {
        break missingId;
      }

      id = R.id.theme_normal;
      RelativeLayout themeNormal = ViewBindings.findChildViewById(rootView, id);
      if (themeNormal == null) {
        break missingId;
      }

      id = R.id.theme_sepia;
      RelativeLayout themeSepia = ViewBindings.findChildViewById(rootView, id);
      if (themeSepia == null) {
        break missingId;
      }

      // The five viewType lookups are last alphabetically. A tree missing only these passes all
      // earlier checks before failing.
      id = R.id.view_type1;
      View viewType1 = ViewBindings.findChildViewById(rootView, id);
      if (viewType1 == null) {
        break missingId;
      }

      id = R.id.view_type2;
      View viewType2 = ViewBindings.findChildViewById(rootView, id);
      if (viewType2 == null) {
        break missingId;
      }

      id = R.id.view_type3;
      View viewType3 = ViewBindings.findChildViewById(rootView, id);
      if (viewType3 == null) {
        break missingId;
      }

      id = R.id.view_type4;
      View viewType4 = ViewBindings.findChildViewById(rootView, id);
      if (viewType4 == null) {
        break missingId;
      }

      id = R.id.view_type5;
      View viewType5 = ViewBindings.findChildViewById(rootView, id);
      if (viewType5 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast here is what ties the root type
      // to ConstraintLayout. Arguments must stay in the constructor's parameter order, since many
      // neighbouring parameters share a type and a swap would still compile.
      return new ViewReaderActionV2Binding((ConstraintLayout) rootView, buttonNovel,
          buttonNovelTap, checkGray, checkImage, checkNight, checkNormal, checkSepia,
          checkboxEnableSound, fontHandWriting, fontLazy, fontNormal, fontRecommend, fontStandard,
          gapClose, gapFar, gapNormal, groupChatSetting, groupNovelSetting, imageViewBackgound,
          imageViewGapClose, imageViewGapFar, imageViewGapNormal, layoutBrightness,
          layoutFontFamily, layoutFontSize, layoutFontSpacing, layoutNovelMode, layoutReadSpeed,
          layoutSetting, layoutTheme, seekbarBrightness, seekbarFontSize, segmentFast,
          segmentFastest, segmentNormal, segmentReadSpeed, segmentSlow, textHandWriting, textLazy,
          textNormal, textRecommend, textStandard, textViewGapClose, textViewGapFar,
          textViewGapNormal, themeGray, themeImage, themeNight, themeNormal, themeSepia, viewType1,
          viewType2, viewType3, viewType4, viewType5);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry. For a missing
    // check_gray, the entry part reads check_gray, which is easier to match to the layout file
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose, so a binding with a null field can never escape
    // this method. Callers either get every view or get this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
