/*
 * Binds the views of a layout with a ConstraintLayout root, four guidelines, a radio group, three
 * radio buttons and a text view. Callers either inflate the layout through inflate, which forwards
 * to bind, or pass an already inflated view to bind directly. bind looks up each of the nine
 * children by id in the listed order and constructs the instance only when all of them exist;
 * otherwise it throws, naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Fields mirror the layout's views; the guidelines are held too, even though a ConstraintLayout
 * Guideline only positions other views and is not drawn.
 */
public final class DialogSearchStatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatRadioButton radioButtonLatest;

  @NonNull
  public final AppCompatRadioButton radioButtonRecommend;

  @NonNull
  public final AppCompatRadioButton radioButtonViewed;

  @NonNull
  public final RadioGroup radioGroupSortStat;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  public DialogSearchStatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatRadioButton radioButtonLatest,
      @NonNull AppCompatRadioButton radioButtonRecommend,
      @NonNull AppCompatRadioButton radioButtonViewed, @NonNull RadioGroup radioGroupSortStat,
      @NonNull AppCompatTextView textViewEndStatus) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.radioButtonLatest = radioButtonLatest;
    this.radioButtonRecommend = radioButtonRecommend;
    this.radioButtonViewed = radioButtonViewed;
    this.radioGroupSortStat = radioGroupSortStat;
    this.textViewEndStatus = textViewEndStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is passed as false so inflate returns the layout root instead of parent; the root
   * is added to parent only when attachToParent is true, which then requires parent to be
   * non-null.
   */
  @NonNull
  public static DialogSearchStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be this layout's ConstraintLayout root; a root of another type fails the
   * cast at the end with ClassCastException once all lookups have succeeded.
   */
  @NonNull
  public static DialogSearchStatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks to the throw after this block; completing every lookup reaches the
    // return inside it.
    missingId: {
      // With guidelineTop and textViewEndStatus both missing, the error reports guidelineTop,
      // because it is checked fourth and textViewEndStatus last.
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.radioButtonLatest;
      AppCompatRadioButton radioButtonLatest = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLatest == null) {
        break missingId;
      }

      id = R.id.radioButtonRecommend;
      AppCompatRadioButton radioButtonRecommend = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRecommend == null) {
        break missingId;
      }

      id = R.id.radioButtonViewed;
      AppCompatRadioButton radioButtonViewed = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonViewed == null) {
        break missingId;
      }

      id = R.id.radioGroupSortStat;
      RadioGroup radioGroupSortStat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSortStat == null) {
        break missingId;
      }

      id = R.id.textViewEndStatus;
      AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndStatus == null) {
        break missingId;
      }

      // All nine children are non-null here, matching the constructor's NonNull parameters.
      return new DialogSearchStatBinding((ConstraintLayout) rootView, guidelineBottom, guidelineEnd,
          guidelineStart, guidelineTop, radioButtonLatest, radioButtonRecommend, radioButtonViewed,
          radioGroupSortStat, textViewEndStatus);
    }
    // id was set just before the failing lookup, so this is the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the failure at bind time instead of meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
