/*
 * Holds direct references to the views of the schedule-post settings dialog layout, so callers do
 * not repeat id lookups. The static bind method takes a view that has already been inflated. It
 * searches that view for each required child by id in a fixed order and passes the results to the
 * constructor, which stores them in final fields. If any child is absent, bind stops at that child
 * and throws instead of returning a partly filled object, so every field of an instance built by
 * bind is non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.R;

/**
 * Each public field is assigned once in the constructor and names the view with the matching id;
 * rootView is the layout's top view and the one getRoot returns.
 */
public final class DialogSchedulePostSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final CalendarView datePicker;

  @NonNull
  public final AppCompatImageView iconTooltip;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final FrameLayout layoutDate;

  @NonNull
  public final FrameLayout layoutTime;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final SwitchMaterial switchShowScheduleChapter;

  @NonNull
  public final TextView textViewCancelSchedulePost;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewShowScheduleChapter;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given views without checking them; bind is the path that guarantees each argument
   * was found, so direct callers must supply non-null views themselves.
   */
  public DialogSchedulePostSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonOk, @NonNull CalendarView datePicker,
      @NonNull AppCompatImageView iconTooltip, @NonNull TextView labelDate,
      @NonNull TextView labelTime, @NonNull FrameLayout layoutDate, @NonNull FrameLayout layoutTime,
      @NonNull ConstraintLayout rootContent, @NonNull SwitchMaterial switchShowScheduleChapter,
      @NonNull TextView textViewCancelSchedulePost, @NonNull TextView textViewDate,
      @NonNull TextView textViewShowScheduleChapter, @NonNull TextView textViewTime,
      @NonNull TimePicker timePicker, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonOk = buttonOk;
    this.datePicker = datePicker;
    this.iconTooltip = iconTooltip;
    this.labelDate = labelDate;
    this.labelTime = labelTime;
    this.layoutDate = layoutDate;
    this.layoutTime = layoutTime;
    this.rootContent = rootContent;
    this.switchShowScheduleChapter = switchShowScheduleChapter;
    this.textViewCancelSchedulePost = textViewCancelSchedulePost;
    this.textViewDate = textViewDate;
    this.textViewShowScheduleChapter = textViewShowScheduleChapter;
    this.textViewTime = textViewTime;
    this.timePicker = timePicker;
    this.toolbar = toolbar;
  }

  /**
   * Returns the top-level view given to the constructor; when built by bind, every other field is
   * a view found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException; the cast
   * runs only after all lookups succeed, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static DialogSchedulePostSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets any failed lookup jump with break straight to the throw below,
    // skipping the return; the block has no other exit because its last statement returns.
    missingId: {
      // Lookups run in this fixed order, so the error names the first missing id in it: if both
      // buttonOk and toolbar are absent, the message reports buttonOk and toolbar is never
      // searched.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.datePicker;
      CalendarView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.iconTooltip;
      AppCompatImageView iconTooltip = ViewBindings.findChildViewById(rootView, id);
      if (iconTooltip == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelTime;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      FrameLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      FrameLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.rootContent;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.switchShowScheduleChapter;
      SwitchMaterial switchShowScheduleChapter = ViewBindings.findChildViewById(rootView, id);
      if (switchShowScheduleChapter == null) {
        break missingId;
      }

      id = R.id.textViewCancelSchedulePost;
      TextView textViewCancelSchedulePost = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelSchedulePost == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewShowScheduleChapter;
      TextView textViewShowScheduleChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowScheduleChapter == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; rootView itself is not looked up but
      // cast.
      return new DialogSchedulePostSettingBinding((ConstraintLayout) rootView, appBarLayout,
          buttonOk, datePicker, iconTooltip, labelDate, labelTime, layoutDate, layoutTime,
          rootContent, switchShowScheduleChapter, textViewCancelSchedulePost, textViewDate,
          textViewShowScheduleChapter, textViewTime, timePicker, toolbar);
    }
    // id still holds the value of the lookup that failed, because each step assigns id before
    // searching; getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an unset
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
