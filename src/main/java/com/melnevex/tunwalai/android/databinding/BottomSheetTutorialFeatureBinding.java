/*
 * Binds the tutorial sheet's views: a root ConstraintLayout holding back and next buttons, a
 * header ConstraintLayout, a close image, a header text, a ViewPager and a DotViewPagerIndicator.
 * Callers either call inflate, which creates the layout and hands its root to bind, or call bind
 * on a root they already have. bind resolves the seven children in constructor order and returns a
 * binding only if all exist, else it throws a NullPointerException naming the first absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DotViewPagerIndicator;

public final class BottomSheetTutorialFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DotViewPagerIndicator viewPagerIndicator;

  public BottomSheetTutorialFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonNext, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView imageViewClose, @NonNull TextView textViewHeader,
      @NonNull ViewPager viewPager, @NonNull DotViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.clHeader = clHeader;
    this.imageViewClose = imageViewClose;
    this.textViewHeader = textViewHeader;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTutorialFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets parent supply layout
    // parameters while the flag decides attachment; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_tutorial_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes while root stays
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetTutorialFeatureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // A null lookup breaks out of this block, skipping the constructor call; e.g. with viewPager
    // and viewPagerIndicator both absent, id stops at viewPager and that name is reported.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      // The generic return is cast to DotViewPagerIndicator, so a view of another class under this
      // id throws ClassCastException here instead of taking the missing-view path.
      DotViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new BottomSheetTutorialFeatureBinding((ConstraintLayout) rootView, buttonBack,
          buttonNext, clHeader, imageViewClose, textViewHeader, viewPager, viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
