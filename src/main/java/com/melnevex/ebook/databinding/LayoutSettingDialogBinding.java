/*
 * Holds typed references to the views of the layout_setting_dialog layout, so callers can reach
 * them without doing their own ID lookups. Control enters through inflate, which builds the view
 * tree and hands its root to bind, or directly through bind when the tree already exists. bind
 * looks up every child ID in turn, and only when all of them are found does it call the
 * constructor, which stores each view in a final field; getRoot then returns the ConstraintLayout
 * root. If any ID is absent, bind throws instead of returning a partly filled object, so every
 * field of a built instance refers to a view that was found.
 */
package com.melnevex.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;
import com.rey.material.widget.Slider;

/**
 * The type Layout setting dialog binding.
 */
public final class LayoutSettingDialogBinding implements ViewBinding {
  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, which Java
   * allows for an overriding method, so callers need no cast; the value is the root that bind cast
   * and passed to the constructor.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Top of the bound tree; every other field holds a view that bind found beneath this root by ID,
   * not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout despite the name, so only LinearLayout and View methods are available
   * without a cast; the same holds for buttonHeightFar and buttonHeightNormal.
   */
  @NonNull
  public final LinearLayout buttonHeightClose;

  @NonNull
  public final LinearLayout buttonHeightFar;

  @NonNull
  public final LinearLayout buttonHeightNormal;

  /**
   * A TextView rather than a Button, so any click behaviour has to be attached through View
   * methods such as setOnClickListener.
   */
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

  @NonNull
  public final LinearLayout decreaseTxtSize;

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
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imgHeightClose;

  @NonNull
  public final ImageView imgHeightFar;

  @NonNull
  public final ImageView imgHeightNormal;

  @NonNull
  public final LinearLayout increaseTxtSize;

  /**
   * A HorizontalScrollView, so its content can be wider than its own bounds and scroll sideways;
   * the platform allows it only one direct child.
   */
  @NonNull
  public final HorizontalScrollView layoutFontFamily;

  @NonNull
  public final LinearLayout layoutNovelMode;

  @NonNull
  public final LinearLayout layoutSeekbarBrightness;

  @NonNull
  public final LinearLayout layoutSpacing;

  @NonNull
  public final LinearLayout layoutTextSetting;

  /**
   * Typed as the com.rey.material Slider class, not the framework SeekBar its name suggests, so
   * code that reads or sets its value must use Slider's methods.
   */
  @NonNull
  public final Slider seekbarBrightness;

  @NonNull
  public final TextView textExHandWriting;

  @NonNull
  public final TextView textExLazy;

  @NonNull
  public final TextView textExNormal;

  @NonNull
  public final TextView textExRecommend;

  @NonNull
  public final TextView textExStandard;

  @NonNull
  public final TextView textHandWriting;

  @NonNull
  public final TextView textLazy;

  @NonNull
  public final TextView textNormal;

  @NonNull
  public final TextView textRecommend;

  @NonNull
  public final TextView textStandard;

  @NonNull
  public final RelativeLayout themeGray;

  /**
   * Unlike the other theme fields, which are RelativeLayout, this one is a FrameLayout; code that
   * treats all five alike can rely only on their shared ViewGroup type.
   */
  @NonNull
  public final FrameLayout themeImage;

  @NonNull
  public final RelativeLayout themeNight;

  @NonNull
  public final RelativeLayout themeNormal;

  @NonNull
  public final RelativeLayout themeSepia;

  @NonNull
  public final TextView txtHeightClose;

  @NonNull
  public final TextView txtHeightFar;

  @NonNull
  public final TextView txtHeightNormal;

  @NonNull
  public final TextView txtviewDecreaseTxtSize;

  @NonNull
  public final TextView txtviewIncreaseTxtSize;

  /**
   * The five viewType fields are plain View, the widest type, so anything beyond View methods
   * needs a cast to the class declared in the layout.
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

  public LayoutSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonHeightClose, @NonNull LinearLayout buttonHeightFar,
      @NonNull LinearLayout buttonHeightNormal, @NonNull TextView buttonNovel,
      @NonNull TextView buttonNovelTap, @NonNull ImageView checkGray, @NonNull ImageView checkImage,
      @NonNull ImageView checkNight, @NonNull ImageView checkNormal,
      @NonNull ImageView checkSepia, @NonNull LinearLayout decreaseTxtSize,
      @NonNull RelativeLayout fontHandWriting, @NonNull RelativeLayout fontLazy,
      @NonNull RelativeLayout fontNormal, @NonNull RelativeLayout fontRecommend,
      @NonNull RelativeLayout fontStandard, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imgHeightClose, @NonNull ImageView imgHeightFar,
      @NonNull ImageView imgHeightNormal, @NonNull LinearLayout increaseTxtSize,
      @NonNull HorizontalScrollView layoutFontFamily, @NonNull LinearLayout layoutNovelMode,
      @NonNull LinearLayout layoutSeekbarBrightness, @NonNull LinearLayout layoutSpacing,
      @NonNull LinearLayout layoutTextSetting, @NonNull Slider seekbarBrightness,
      @NonNull TextView textExHandWriting, @NonNull TextView textExLazy,
      @NonNull TextView textExNormal, @NonNull TextView textExRecommend,
      @NonNull TextView textExStandard, @NonNull TextView textHandWriting,
      @NonNull TextView textLazy, @NonNull TextView textNormal, @NonNull TextView textRecommend,
      @NonNull TextView textStandard, @NonNull RelativeLayout themeGray,
      @NonNull FrameLayout themeImage, @NonNull RelativeLayout themeNight,
      @NonNull RelativeLayout themeNormal, @NonNull RelativeLayout themeSepia,
      @NonNull TextView txtHeightClose, @NonNull TextView txtHeightFar,
      @NonNull TextView txtHeightNormal, @NonNull TextView txtviewDecreaseTxtSize,
      @NonNull TextView txtviewIncreaseTxtSize, @NonNull View viewType1, @NonNull View viewType2,
      @NonNull View viewType3, @NonNull View viewType4, @NonNull View viewType5) {
    this.rootView = rootView;
    this.buttonHeightClose = buttonHeightClose;
    this.buttonHeightFar = buttonHeightFar;
    this.buttonHeightNormal = buttonHeightNormal;
    this.buttonNovel = buttonNovel;
    this.buttonNovelTap = buttonNovelTap;
    this.checkGray = checkGray;
    this.checkImage = checkImage;
    this.checkNight = checkNight;
    this.checkNormal = checkNormal;
    this.checkSepia = checkSepia;
    this.decreaseTxtSize = decreaseTxtSize;
    this.fontHandWriting = fontHandWriting;
    this.fontLazy = fontLazy;
    this.fontNormal = fontNormal;
    this.fontRecommend = fontRecommend;
    this.fontStandard = fontStandard;
    this.imageViewBackground = imageViewBackground;
    this.imgHeightClose = imgHeightClose;
    this.imgHeightFar = imgHeightFar;
    this.imgHeightNormal = imgHeightNormal;
    this.increaseTxtSize = increaseTxtSize;
    this.layoutFontFamily = layoutFontFamily;
    this.layoutNovelMode = layoutNovelMode;
    this.layoutSeekbarBrightness = layoutSeekbarBrightness;
    this.layoutSpacing = layoutSpacing;
    this.layoutTextSetting = layoutTextSetting;
    this.seekbarBrightness = seekbarBrightness;
    this.textExHandWriting = textExHandWriting;
    this.textExLazy = textExLazy;
    this.textExNormal = textExNormal;
    this.textExRecommend = textExRecommend;
    this.textExStandard = textExStandard;
    this.textHandWriting = textHandWriting;
    this.textLazy = textLazy;
    this.textNormal = textNormal;
    this.textRecommend = textRecommend;
    this.textStandard = textStandard;
    this.themeGray = themeGray;
    this.themeImage = themeImage;
    this.themeNight = themeNight;
    this.themeNormal = themeNormal;
    this.themeSepia = themeSepia;
    this.txtHeightClose = txtHeightClose;
    this.txtHeightFar = txtHeightFar;
    this.txtHeightNormal = txtHeightNormal;
    this.txtviewDecreaseTxtSize = txtviewDecreaseTxtSize;
    this.txtviewIncreaseTxtSize = txtviewIncreaseTxtSize;
    this.viewType1 = viewType1;
    this.viewType2 = viewType2;
    this.viewType3 = viewType3;
    this.viewType4 = viewType4;
    this.viewType5 = viewType5;
  }

  /**
   * Builds a fresh view tree from R.layout.layout_setting_dialog and returns its binding. parent
   * may be null only when attachToParent is false, because the true branch calls parent.addView on
   * it.
   */
  @NonNull
  public static LayoutSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when the caller asked to attach: with true,
    // LayoutInflater.inflate returns parent instead of the new root, and bind needs the root. A
    // non-null parent still supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_setting_dialog, parent, false);
    // Attaches by hand afterwards, appending the root as the last child of parent; this runs
    // before bind, so if a view is missing the exception comes after the root has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, so its lookups search only this freshly inflated tree.
    return bind(root);
  }

  /**
   * Finds each required child of rootView by its R.id, in the order the fields are declared, and
   * builds the binding from them. rootView must be the root of this layout, because the lookups
   * search only beneath it.
   */
  @NonNull
  public static LayoutSettingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The label and the later local String share the name missingId without clashing, because Java
    // keeps statement labels and variable names in separate namespaces. Locals declared inside the
    // block go out of scope when it is left, which is why id is declared outside it.
    missingId: {
      id = R.id.button_height_close;
      // findChildViewById returns null when no view beneath rootView carries the ID; the null
      // check after each call turns that into a jump out of the block instead of a
      // NullPointerException later, when the view is used.
      LinearLayout buttonHeightClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeightClose == null) {
        break missingId;
      }

      // Worked case: if button_height_close is found but button_height_far is not, the block is
      // left here with id equal to R.id.button_height_far, and none of the lookups after it run.
      id = R.id.button_height_far;
      LinearLayout buttonHeightFar = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeightFar == null) {
        break missingId;
      }

      id = R.id.button_height_normal;
      LinearLayout buttonHeightNormal = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeightNormal == null) {
        break missingId;
      }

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

      id = R.id.decrease_txt_size;
      LinearLayout decreaseTxtSize = ViewBindings.findChildViewById(rootView, id);
      if (decreaseTxtSize == null) {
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

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.img_height_close;
      ImageView imgHeightClose = ViewBindings.findChildViewById(rootView, id);
      if (imgHeightClose == null) {
        break missingId;
      }

      id = R.id.img_height_far;
      ImageView imgHeightFar = ViewBindings.findChildViewById(rootView, id);
      if (imgHeightFar == null) {
        break missingId;
      }

      id = R.id.img_height_normal;
      ImageView imgHeightNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgHeightNormal == null) {
        break missingId;
      }

      id = R.id.increase_txt_size;
      LinearLayout increaseTxtSize = ViewBindings.findChildViewById(rootView, id);
      if (increaseTxtSize == null) {
        break missingId;
      }

      id = R.id.layout_font_family;
      HorizontalScrollView layoutFontFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontFamily == null) {
        break missingId;
      }

      id = R.id.layout_novel_mode;
      LinearLayout layoutNovelMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovelMode == null) {
        break missingId;
      }

      id = R.id.layout_seekbar_brightness;
      LinearLayout layoutSeekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbarBrightness == null) {
        break missingId;
      }

      id = R.id.layout_spacing;
      LinearLayout layoutSpacing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpacing == null) {
        break missingId;
      }

      id = R.id.layout_text_setting;
      LinearLayout layoutTextSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextSetting == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      // findChildViewById is generic in its return type, so the check that the view really is a
      // Slider happens at this assignment. If the layout declared a different class under this ID,
      // a ClassCastException is thrown here rather than the missing-view exception.
      Slider seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.text_ex_hand_writing;
      TextView textExHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (textExHandWriting == null) {
        break missingId;
      }

      id = R.id.text_ex_lazy;
      TextView textExLazy = ViewBindings.findChildViewById(rootView, id);
      if (textExLazy == null) {
        break missingId;
      }

      id = R.id.text_ex_normal;
      TextView textExNormal = ViewBindings.findChildViewById(rootView, id);
      if (textExNormal == null) {
        break missingId;
      }

      id = R.id.text_ex_recommend;
      TextView textExRecommend = ViewBindings.findChildViewById(rootView, id);
      if (textExRecommend == null) {
        break missingId;
      }

      id = R.id.text_ex_standard;
      TextView textExStandard = ViewBindings.findChildViewById(rootView, id);
      if (textExStandard == null) {
        break missingId;
      }

      id = R.id.text_hand_writing;
      TextView textHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (textHandWriting == null) {
        break missingId;
      }

      id = R.id.text_lazy;
      TextView textLazy = ViewBindings.findChildViewById(rootView, id);
      if (textLazy == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = ViewBindings.findChildViewById(rootView, id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.text_recommend;
      TextView textRecommend = ViewBindings.findChildViewById(rootView, id);
      if (textRecommend == null) {
        break missingId;
      }

      id = R.id.text_standard;
      TextView textStandard = ViewBindings.findChildViewById(rootView, id);
      if (textStandard == null) {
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

      id = R.id.txt_height_close;
      TextView txtHeightClose = ViewBindings.findChildViewById(rootView, id);
      if (txtHeightClose == null) {
        break missingId;
      }

      id = R.id.txt_height_far;
      TextView txtHeightFar = ViewBindings.findChildViewById(rootView, id);
      if (txtHeightFar == null) {
        break missingId;
      }

      id = R.id.txt_height_normal;
      TextView txtHeightNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtHeightNormal == null) {
        break missingId;
      }

      id = R.id.txtview_decrease_txt_size;
      TextView txtviewDecreaseTxtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtviewDecreaseTxtSize == null) {
        break missingId;
      }

      id = R.id.txtview_increase_txt_size;
      TextView txtviewIncreaseTxtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtviewIncreaseTxtSize == null) {
        break missingId;
      }

      id = R.id.view_type_1;
      // Assigning to a plain View needs no narrowing, so this lookup can fail only by returning
      // null, never by a type mismatch.
      View viewType1 = ViewBindings.findChildViewById(rootView, id);
      if (viewType1 == null) {
        break missingId;
      }

      id = R.id.view_type_2;
      View viewType2 = ViewBindings.findChildViewById(rootView, id);
      if (viewType2 == null) {
        break missingId;
      }

      id = R.id.view_type_3;
      View viewType3 = ViewBindings.findChildViewById(rootView, id);
      if (viewType3 == null) {
        break missingId;
      }

      id = R.id.view_type_4;
      View viewType4 = ViewBindings.findChildViewById(rootView, id);
      if (viewType4 == null) {
        break missingId;
      }

      id = R.id.view_type_5;
      View viewType5 = ViewBindings.findChildViewById(rootView, id);
      if (viewType5 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast to ConstraintLayout
      // only at this point, so a missing child is reported first, and only a tree with all
      // children present but a different root type fails here with ClassCastException.
      return new LayoutSettingDialogBinding((ConstraintLayout) rootView, buttonHeightClose,
          buttonHeightFar, buttonHeightNormal, buttonNovel, buttonNovelTap, checkGray, checkImage,
          checkNight, checkNormal, checkSepia, decreaseTxtSize, fontHandWriting, fontLazy,
          fontNormal, fontRecommend, fontStandard, imageViewBackground, imgHeightClose,
          imgHeightFar, imgHeightNormal, increaseTxtSize, layoutFontFamily, layoutNovelMode,
          layoutSeekbarBrightness, layoutSpacing, layoutTextSetting, seekbarBrightness,
          textExHandWriting, textExLazy, textExNormal, textExRecommend, textExStandard,
          textHandWriting, textLazy, textNormal, textRecommend, textStandard, themeGray, themeImage,
          themeNight, themeNormal, themeSepia, txtHeightClose, txtHeightFar, txtHeightNormal,
          txtviewDecreaseTxtSize, txtviewIncreaseTxtSize, viewType1, viewType2, viewType3, viewType4,
          viewType5);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form, so with button_height_far absent the message ends in id/button_height_far, which names
    // the ID to look for in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with missing
    // fields; inflate does not catch this and passes it on to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
