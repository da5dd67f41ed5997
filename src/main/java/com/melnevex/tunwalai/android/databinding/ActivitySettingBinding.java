/*
 * Gives typed references to the views of a settings screen: a text view, two plain views, six
 * SettingSwitchItemView rows, two MenuListItemView rows and a toolbar. inflate builds the tree
 * from the activity_setting layout and passes it to bind. bind looks up each id under the root in
 * field order and constructs the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.view.MenuListItemView;
import com.melnevex.tunwalai.android.view.SettingSwitchItemView;

import sg.bigo.ads.R;

/**
 * Fields are final and set only by the constructor, so the binding holds nothing but view
 * references.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buttonDeleteAccount;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The switch rows are project views typed by their own class, so bind fails with a
   * ClassCastException if the layout puts a different class under one of these ids.
   */
  @NonNull
  public final SettingSwitchItemView switchAge;

  @NonNull
  public final SettingSwitchItemView switchAiCharacterAllowed;

  @NonNull
  public final SettingSwitchItemView switchAiGeneratedCover;

  @NonNull
  public final SettingSwitchItemView switchLockapp;

  @NonNull
  public final SettingSwitchItemView switchNightMode;

  @NonNull
  public final SettingSwitchItemView switchShowFanboard;

  @NonNull
  public final MenuListItemView textViewPdpa;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MenuListItemView tvNotificationSetting;

  /**
   * Stores the arguments as given, with no checks. The argument order must match bind's return
   * call, where same-typed neighbours such as the six switch rows could be swapped without a
   * compile error.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDeleteAccount, @NonNull View line1, @NonNull View line2,
      @NonNull SettingSwitchItemView switchAge, @NonNull SettingSwitchItemView switchAiCharacterAllowed,
      @NonNull SettingSwitchItemView switchAiGeneratedCover,
      @NonNull SettingSwitchItemView switchLockapp, @NonNull SettingSwitchItemView switchNightMode,
      @NonNull SettingSwitchItemView switchShowFanboard,
      @NonNull MenuListItemView textViewPdpa, @NonNull Toolbar toolbar,
      @NonNull MenuListItemView tvNotificationSetting) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.line1 = line1;
    this.line2 = line2;
    this.switchAge = switchAge;
    this.switchAiCharacterAllowed = switchAiCharacterAllowed;
    this.switchAiGeneratedCover = switchAiGeneratedCover;
    this.switchLockapp = switchLockapp;
    this.switchNightMode = switchNightMode;
    this.switchShowFanboard = switchShowFanboard;
    this.textViewPdpa = textViewPdpa;
    this.toolbar = toolbar;
    this.tvNotificationSetting = tvNotificationSetting;
  }

  /**
   * Returns the LinearLayout root that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only shapes the root's layout params during inflation, and the root
   * joins it through addView afterwards. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses a fail-fast lookup: id is assigned before each search, so the labeled break leaves it
   * holding the missing id. For example, a layout without switch_lockapp stops right after
   * switch_ai_generated_cover is found, reports switch_lockapp, and never checks the rows after
   * it.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_delete_account;
      TextView buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.switch_age;
      SettingSwitchItemView switchAge = ViewBindings.findChildViewById(rootView, id);
      if (switchAge == null) {
        break missingId;
      }

      id = R.id.switch_ai_character_allowed;
      SettingSwitchItemView switchAiCharacterAllowed = ViewBindings.findChildViewById(rootView, id);
      if (switchAiCharacterAllowed == null) {
        break missingId;
      }

      id = R.id.switch_ai_generated_cover;
      SettingSwitchItemView switchAiGeneratedCover = ViewBindings.findChildViewById(rootView, id);
      if (switchAiGeneratedCover == null) {
        break missingId;
      }

      id = R.id.switch_lockapp;
      SettingSwitchItemView switchLockapp = ViewBindings.findChildViewById(rootView, id);
      if (switchLockapp == null) {
        break missingId;
      }

      id = R.id.switch_night_mode;
      SettingSwitchItemView switchNightMode = ViewBindings.findChildViewById(rootView, id);
      if (switchNightMode == null) {
        break missingId;
      }

      id = R.id.switch_show_fanboard;
      SettingSwitchItemView switchShowFanboard = ViewBindings.findChildViewById(rootView, id);
      if (switchShowFanboard == null) {
        break missingId;
      }

      id = R.id.text_view_pdpa;
      MenuListItemView textViewPdpa = ViewBindings.findChildViewById(rootView, id);
      if (textViewPdpa == null) {
        break missingId;
      }

      // The toolbar id is taken from a different R class than the other ids here. The lookup
      // depends only on its integer value matching the toolbar's id in this layout.
      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_notification_setting;
      MenuListItemView tvNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSetting == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twelve child lookups have passed.
      return new ActivitySettingBinding((LinearLayout) rootView, buttonDeleteAccount, line1, line2,
          switchAge, switchAiCharacterAllowed, switchAiGeneratedCover, switchLockapp,
          switchNightMode, switchShowFanboard, textViewPdpa, toolbar, tvNotificationSetting);
    }
    // getResourceName turns the stored id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
