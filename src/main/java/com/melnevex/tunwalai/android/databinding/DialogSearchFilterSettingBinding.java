/*
 * Gives typed access to the views of the search-filter settings layout: a LinearLayout root
 * holding a confirm button, two switches and several text views. inflate creates the layout from
 * its resource and hands the result to bind. bind locates each of eight required children by id
 * and builds the instance, throwing if any is absent, so a returned object has every field set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.R;

public final class DialogSearchFilterSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final LinearLayout layoutAiSwitchGroup;

  @NonNull
  public final SwitchMaterial switchShowAiContentAllowed;

  @NonNull
  public final SwitchMaterial switchShowPromotion;

  @NonNull
  public final TextView textViewAiLabel;

  @NonNull
  public final TextView textViewAiSwitchStatus;

  @NonNull
  public final TextView textViewPromotionLabel;

  @NonNull
  public final AppCompatTextView textViewTitle;

  public DialogSearchFilterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonConfirm, @NonNull LinearLayout layoutAiSwitchGroup,
      @NonNull SwitchMaterial switchShowAiContentAllowed,
      @NonNull SwitchMaterial switchShowPromotion, @NonNull TextView textViewAiLabel,
      @NonNull TextView textViewAiSwitchStatus, @NonNull TextView textViewPromotionLabel,
      @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.layoutAiSwitchGroup = layoutAiSwitchGroup;
    this.switchShowAiContentAllowed = switchShowAiContentAllowed;
    this.switchShowPromotion = switchShowPromotion;
    this.textViewAiLabel = textViewAiLabel;
    this.textViewAiSwitchStatus = textViewAiSwitchStatus;
    this.textViewPromotionLabel = textViewPromotionLabel;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than the
   * parent, which bind needs; parent still supplies layout parameters. When attachToParent is
   * true, the root is then added to parent by hand, which needs a non-null parent.
   */
  @NonNull
  public static DialogSearchFilterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_filter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast after the lookups throws ClassCastException.
   */
  @NonNull
  public static DialogSearchFilterSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block to the throw; the return at its end is the only
    // other exit.
    missingId: {
      // Order matters only for the error: with textViewTitle and buttonConfirm both missing,
      // buttonConfirm is reported because it is searched first.
      id = R.id.buttonConfirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.layoutAiSwitchGroup;
      LinearLayout layoutAiSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiSwitchGroup == null) {
        break missingId;
      }

      id = R.id.switchShowAiContentAllowed;
      SwitchMaterial switchShowAiContentAllowed = ViewBindings.findChildViewById(rootView, id);
      if (switchShowAiContentAllowed == null) {
        break missingId;
      }

      id = R.id.switchShowPromotion;
      SwitchMaterial switchShowPromotion = ViewBindings.findChildViewById(rootView, id);
      if (switchShowPromotion == null) {
        break missingId;
      }

      id = R.id.textViewAiLabel;
      TextView textViewAiLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAiLabel == null) {
        break missingId;
      }

      id = R.id.textViewAiSwitchStatus;
      TextView textViewAiSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewAiSwitchStatus == null) {
        break missingId;
      }

      id = R.id.textViewPromotionLabel;
      TextView textViewPromotionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionLabel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only once all eight children were found.
      return new DialogSearchFilterSettingBinding((LinearLayout) rootView, buttonConfirm,
          layoutAiSwitchGroup, switchShowAiContentAllowed, switchShowPromotion, textViewAiLabel,
          textViewAiSwitchStatus, textViewPromotionLabel, textViewTitle);
    }
    // id holds the id of the lookup that failed, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partially bound instance is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
