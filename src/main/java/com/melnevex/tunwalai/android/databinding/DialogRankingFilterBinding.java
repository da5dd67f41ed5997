/*
 * Binds a layout made of a button, an included divider, four guidelines, a scroll container, three
 * radio groups with ten radio buttons, and four text views. inflate builds the view tree and hands
 * its root to bind. bind looks up each of the twenty-four child views in a fixed order and binds
 * the included divider through its own binding class. It stops with an exception naming the first
 * absent id. The constructor only stores what bind found, and getRoot returns the root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogRankingFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  /**
   * Holds the binding of the included divider layout, not the divider view itself; its inner views
   * are reached through that binding.
   */
  @NonNull
  public final PartialDividerBinding divider2;

  /**
   * The four guidelines are looked up like any other view, so a layout without any one of them
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Radio buttons and their groups are separate fields; bind checks that each one exists but does
   * not tie a button to a group, so which group holds which button is set only by the layout.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonEndStatusAll;

  @NonNull
  public final AppCompatRadioButton radioButtonEndStatusNo;

  @NonNull
  public final AppCompatRadioButton radioButtonEndStatusYes;

  @NonNull
  public final AppCompatRadioButton radioButtonPeriodDaily;

  @NonNull
  public final AppCompatRadioButton radioButtonPeriodForever;

  @NonNull
  public final AppCompatRadioButton radioButtonPeriodMonthly;

  @NonNull
  public final AppCompatRadioButton radioButtonPeriodWeekly;

  @NonNull
  public final AppCompatRadioButton radioButtonSupportStatusAll;

  @NonNull
  public final AppCompatRadioButton radioButtonSupportStatusNo;

  @NonNull
  public final AppCompatRadioButton radioButtonSupportStatusYes;

  @NonNull
  public final RadioGroup radioGroupEndStatus;

  @NonNull
  public final RadioGroup radioGroupPeriodStatus;

  @NonNull
  public final RadioGroup radioGroupSupportStatus;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  @NonNull
  public final AppCompatTextView textViewPeriodStatus;

  @NonNull
  public final AppCompatTextView textViewSupportStatus;

  /**
   * Takes the views in the same order bind finds them and does no checks of its own, so a direct
   * caller must supply non-null views itself.
   */
  public DialogRankingFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull PartialDividerBinding divider2, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatRadioButton radioButtonEndStatusAll,
      @NonNull AppCompatRadioButton radioButtonEndStatusNo,
      @NonNull AppCompatRadioButton radioButtonEndStatusYes,
      @NonNull AppCompatRadioButton radioButtonPeriodDaily,
      @NonNull AppCompatRadioButton radioButtonPeriodForever,
      @NonNull AppCompatRadioButton radioButtonPeriodMonthly,
      @NonNull AppCompatRadioButton radioButtonPeriodWeekly,
      @NonNull AppCompatRadioButton radioButtonSupportStatusAll,
      @NonNull AppCompatRadioButton radioButtonSupportStatusNo,
      @NonNull AppCompatRadioButton radioButtonSupportStatusYes,
      @NonNull RadioGroup radioGroupEndStatus, @NonNull RadioGroup radioGroupPeriodStatus,
      @NonNull RadioGroup radioGroupSupportStatus, @NonNull TextView textView1,
      @NonNull AppCompatTextView textViewEndStatus, @NonNull AppCompatTextView textViewPeriodStatus,
      @NonNull AppCompatTextView textViewSupportStatus) {
    this.rootView = rootView;
    this.button1 = button1;
    this.divider2 = divider2;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.nestedScrollView = nestedScrollView;
    this.radioButtonEndStatusAll = radioButtonEndStatusAll;
    this.radioButtonEndStatusNo = radioButtonEndStatusNo;
    this.radioButtonEndStatusYes = radioButtonEndStatusYes;
    this.radioButtonPeriodDaily = radioButtonPeriodDaily;
    this.radioButtonPeriodForever = radioButtonPeriodForever;
    this.radioButtonPeriodMonthly = radioButtonPeriodMonthly;
    this.radioButtonPeriodWeekly = radioButtonPeriodWeekly;
    this.radioButtonSupportStatusAll = radioButtonSupportStatusAll;
    this.radioButtonSupportStatusNo = radioButtonSupportStatusNo;
    this.radioButtonSupportStatusYes = radioButtonSupportStatusYes;
    this.radioGroupEndStatus = radioGroupEndStatus;
    this.radioGroupPeriodStatus = radioGroupPeriodStatus;
    this.radioGroupSupportStatus = radioGroupSupportStatus;
    this.textView1 = textView1;
    this.textViewEndStatus = textViewEndStatus;
    this.textViewPeriodStatus = textViewPeriodStatus;
    this.textViewSupportStatus = textViewSupportStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on parent.
   */
  @NonNull
  public static DialogRankingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params for the
    // root from parent, while leaving the root unattached until the step below.
    View root = inflater.inflate(R.layout.dialog_ranking_filter, parent, false);
    if (attachToParent) {
      // The root is added here rather than by the inflater because inflating with attach set to
      // true returns the parent, not the layout root, and bind needs the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves id at the failing view. For example, if
   * radioButtonPeriodDaily is absent, the ten lookups before it succeed, and the exception names
   * radioButtonPeriodDaily even if later views are also absent.
   */
  @NonNull
  public static DialogRankingFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      // Looked up as a plain View, then passed to PartialDividerBinding.bind, which gets the view
      // found under this id as its root.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything the nested bind throws surfaces ahead
      // of a later missing view in this layout.
      PartialDividerBinding binding_divider2 = PartialDividerBinding.bind(divider2);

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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radioButtonEndStatusAll;
      // The lookup is typed: the view under this id must be an AppCompatRadioButton or a subclass,
      // or the assignment throws ClassCastException instead of the missing-view error. The same
      // holds for each typed lookup below.
      AppCompatRadioButton radioButtonEndStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEndStatusAll == null) {
        break missingId;
      }

      id = R.id.radioButtonEndStatusNo;
      AppCompatRadioButton radioButtonEndStatusNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEndStatusNo == null) {
        break missingId;
      }

      id = R.id.radioButtonEndStatusYes;
      AppCompatRadioButton radioButtonEndStatusYes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEndStatusYes == null) {
        break missingId;
      }

      id = R.id.radioButtonPeriodDaily;
      AppCompatRadioButton radioButtonPeriodDaily = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeriodDaily == null) {
        break missingId;
      }

      id = R.id.radioButtonPeriodForever;
      AppCompatRadioButton radioButtonPeriodForever = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeriodForever == null) {
        break missingId;
      }

      id = R.id.radioButtonPeriodMonthly;
      AppCompatRadioButton radioButtonPeriodMonthly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeriodMonthly == null) {
        break missingId;
      }

      id = R.id.radioButtonPeriodWeekly;
      AppCompatRadioButton radioButtonPeriodWeekly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeriodWeekly == null) {
        break missingId;
      }

      id = R.id.radioButtonSupportStatusAll;
      AppCompatRadioButton radioButtonSupportStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSupportStatusAll == null) {
        break missingId;
      }

      id = R.id.radioButtonSupportStatusNo;
      AppCompatRadioButton radioButtonSupportStatusNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSupportStatusNo == null) {
        break missingId;
      }

      id = R.id.radioButtonSupportStatusYes;
      AppCompatRadioButton radioButtonSupportStatusYes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSupportStatusYes == null) {
        break missingId;
      }

      id = R.id.radioGroupEndStatus;
      RadioGroup radioGroupEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupEndStatus == null) {
        break missingId;
      }

      id = R.id.radioGroupPeriodStatus;
      RadioGroup radioGroupPeriodStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPeriodStatus == null) {
        break missingId;
      }

      id = R.id.radioGroupSupportStatus;
      RadioGroup radioGroupSupportStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSupportStatus == null) {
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

      id = R.id.textViewPeriodStatus;
      AppCompatTextView textViewPeriodStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriodStatus == null) {
        break missingId;
      }

      id = R.id.textViewSupportStatus;
      AppCompatTextView textViewSupportStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewSupportStatus == null) {
        break missingId;
      }

      // The root cast comes last, after all twenty-four lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogRankingFilterBinding((ConstraintLayout) rootView, button1, binding_divider2,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, nestedScrollView,
          radioButtonEndStatusAll, radioButtonEndStatusNo, radioButtonEndStatusYes,
          radioButtonPeriodDaily, radioButtonPeriodForever, radioButtonPeriodMonthly,
          radioButtonPeriodWeekly, radioButtonSupportStatusAll, radioButtonSupportStatusNo,
          radioButtonSupportStatusYes, radioGroupEndStatus, radioGroupPeriodStatus,
          radioGroupSupportStatus, textView1, textViewEndStatus, textViewPeriodStatus,
          textViewSupportStatus);
    }
    // Reachable only by break. getResourceName turns the int id into a full resource name for the
    // message, and it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
