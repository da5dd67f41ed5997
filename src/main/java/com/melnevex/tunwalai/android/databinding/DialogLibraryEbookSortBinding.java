/*
 * Gives typed references to the views of the library ebook sort dialog layout: a radio group, five
 * radio buttons, four guidelines and two text views. bind is the only factory here, so callers
 * inflate the layout themselves and pass in its root. bind finds all twelve children by id in a
 * fixed order and then calls the constructor. A missing child ends bind with a
 * NullPointerException naming the first absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogLibraryEbookSortBinding implements ViewBinding {
  /**
   * The layout root; bind casts the view it receives to fill it, and getRoot returns it.
   */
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

  /**
   * The five radio buttons and their group are separate required lookups, so each button needs its
   * own id in the layout, not just the group.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonFromAddToLib;

  @NonNull
  public final AppCompatRadioButton radioButtonFromBuy;

  @NonNull
  public final AppCompatRadioButton radioButtonFromCharactor;

  @NonNull
  public final AppCompatRadioButton radioButtonFromRead;

  @NonNull
  public final AppCompatRadioButton radioButtonFromUpdate;

  @NonNull
  public final RadioGroup radioGroupSortStat;

  @NonNull
  public final TextView textView1;

  /**
   * Typed as AppCompatTextView while textView1 is a plain TextView, so the view at
   * textViewEndStatus must be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView textViewEndStatus;

  /**
   * Stores the views as passed with no null checks; bind performs those before calling it.
   */
  public DialogLibraryEbookSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatRadioButton radioButtonFromAddToLib,
      @NonNull AppCompatRadioButton radioButtonFromBuy,
      @NonNull AppCompatRadioButton radioButtonFromCharactor,
      @NonNull AppCompatRadioButton radioButtonFromRead,
      @NonNull AppCompatRadioButton radioButtonFromUpdate, @NonNull RadioGroup radioGroupSortStat,
      @NonNull TextView textView1, @NonNull AppCompatTextView textViewEndStatus) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.radioButtonFromAddToLib = radioButtonFromAddToLib;
    this.radioButtonFromBuy = radioButtonFromBuy;
    this.radioButtonFromCharactor = radioButtonFromCharactor;
    this.radioButtonFromRead = radioButtonFromRead;
    this.radioButtonFromUpdate = radioButtonFromUpdate;
    this.radioGroupSortStat = radioGroupSortStat;
    this.textView1 = textView1;
    this.textViewEndStatus = textViewEndStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, the parent of every bound view.
    return rootView;
  }

  @NonNull
  public static DialogLibraryEbookSortBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first gap: with radioButtonFromBuy and
      // radioGroupSortStat both missing, the message names radioButtonFromBuy.
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.radioButtonFromAddToLib;
      AppCompatRadioButton radioButtonFromAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromAddToLib == null) {
        break missingId;
      }

      id = R.id.radioButtonFromBuy;
      AppCompatRadioButton radioButtonFromBuy = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromBuy == null) {
        break missingId;
      }

      id = R.id.radioButtonFromCharactor;
      AppCompatRadioButton radioButtonFromCharactor = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromCharactor == null) {
        break missingId;
      }

      id = R.id.radioButtonFromRead;
      AppCompatRadioButton radioButtonFromRead = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromRead == null) {
        break missingId;
      }

      id = R.id.radioButtonFromUpdate;
      AppCompatRadioButton radioButtonFromUpdate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromUpdate == null) {
        break missingId;
      }

      id = R.id.radioGroupSortStat;
      RadioGroup radioGroupSortStat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSortStat == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewEndStatus;
      AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndStatus == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new DialogLibraryEbookSortBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineTop, radioButtonFromAddToLib, radioButtonFromBuy,
          radioButtonFromCharactor, radioButtonFromRead, radioButtonFromUpdate, radioGroupSortStat,
          textView1, textViewEndStatus);
    }
    // id still holds the failing lookup's value; getResourceName yields its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind need no throws clause but must pass a root whose layout has
    // every required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
