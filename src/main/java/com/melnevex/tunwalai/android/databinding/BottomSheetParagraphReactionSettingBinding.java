/*
 * Gives typed access to the eighteen views of a paragraph-reaction settings sheet. These are close
 * and info buttons, an enabled switch with its status text, and a display-mode radio group
 * offering hide-all, emoji-only and emoji-and-add choices. Each choice is bound three ways, as a
 * container, a RadioButton and a TextView, so callers wire checked state and labels separately.
 * bind resolves every child under the supplied root in declaration order and throws with the
 * resource name of the first absent one. Only after all succeed does it cast the root and build
 * the instance.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;

public final class BottomSheetParagraphReactionSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton buttonClose;

    @NonNull
    public final ImageButton buttonInfo;

    @NonNull
    public final View divider;

    /**
     * A nested ConstraintLayout distinct from rootView; code that needs the whole sheet should use
     * getRoot, not this field.
     */
    @NonNull
    public final ConstraintLayout layoutEnabled;

    /**
     * Each display mode has matching option, radio and text fields. Adding a mode needs a field, a
     * constructor parameter, a lookup and a constructor argument for each of the three.
     */
    @NonNull
    public final ConstraintRadioContainer optionHideAll;

    @NonNull
    public final ConstraintRadioContainer optionShowEmojiAndAdd;

    @NonNull
    public final ConstraintRadioContainer optionShowEmojiOnly;

    /**
     * bind only finds the group and its radio buttons by ID; it does not link them to each other.
     */
    @NonNull
    public final ConstraintRadioGroup radioGroupDisplayMode;

    @NonNull
    public final RadioButton radioHideAll;

    @NonNull
    public final RadioButton radioShowEmojiAndAdd;

    @NonNull
    public final RadioButton radioShowEmojiOnly;

    @NonNull
    public final SwitchMaterial switchEnabled;

    @NonNull
    public final TextView textEnabledStatus;

    @NonNull
    public final TextView textHideAll;

    @NonNull
    public final TextView textSettingLabel;

    @NonNull
    public final TextView textShowEmojiAndAdd;

    @NonNull
    public final TextView textShowEmojiOnly;

    @NonNull
    public final TextView textTitle;

    /**
     * Nineteen parameters, nine of them TextView or RadioButton in runs. bind must pass arguments
     * in exactly this order, because swapping two of the same type compiles and silently binds a
     * field to the wrong view.
     */
    public BottomSheetParagraphReactionSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton buttonClose, @NonNull ImageButton buttonInfo, @NonNull View divider,
            @NonNull ConstraintLayout layoutEnabled, @NonNull ConstraintRadioContainer optionHideAll,
            @NonNull ConstraintRadioContainer optionShowEmojiAndAdd,
            @NonNull ConstraintRadioContainer optionShowEmojiOnly, @NonNull ConstraintRadioGroup radioGroupDisplayMode,
            @NonNull RadioButton radioHideAll, @NonNull RadioButton radioShowEmojiAndAdd,
            @NonNull RadioButton radioShowEmojiOnly, @NonNull SwitchMaterial switchEnabled,
            @NonNull TextView textEnabledStatus, @NonNull TextView textHideAll, @NonNull TextView textSettingLabel,
            @NonNull TextView textShowEmojiAndAdd, @NonNull TextView textShowEmojiOnly, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonInfo = buttonInfo;
        this.divider = divider;
        this.layoutEnabled = layoutEnabled;
        this.optionHideAll = optionHideAll;
        this.optionShowEmojiAndAdd = optionShowEmojiAndAdd;
        this.optionShowEmojiOnly = optionShowEmojiOnly;
        this.radioGroupDisplayMode = radioGroupDisplayMode;
        this.radioHideAll = radioHideAll;
        this.radioShowEmojiAndAdd = radioShowEmojiAndAdd;
        this.radioShowEmojiOnly = radioShowEmojiOnly;
        this.switchEnabled = switchEnabled;
        this.textEnabledStatus = textEnabledStatus;
        this.textHideAll = textHideAll;
        this.textSettingLabel = textSettingLabel;
        this.textShowEmojiAndAdd = textShowEmojiAndAdd;
        this.textShowEmojiOnly = textShowEmojiOnly;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetParagraphReactionSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_close;
            // Lookups run in field order; if several views are missing, this order decides which
            // ID the exception names.
            ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_info;
            ImageButton buttonInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonInfo == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.layout_enabled;
            ConstraintLayout layoutEnabled = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnabled == null) {
                break missingId;
            }

            id = R.id.option_hide_all;
            // The container type is a custom class. If the view found under this ID is of another
            // class, the assignment throws ClassCastException rather than breaking to the error
            // path.
            ConstraintRadioContainer optionHideAll = ViewBindings.findChildViewById(rootView, id);
            if (optionHideAll == null) {
                break missingId;
            }

            id = R.id.option_show_emoji_and_add;
            ConstraintRadioContainer optionShowEmojiAndAdd = ViewBindings.findChildViewById(rootView, id);
            if (optionShowEmojiAndAdd == null) {
                break missingId;
            }

            id = R.id.option_show_emoji_only;
            ConstraintRadioContainer optionShowEmojiOnly = ViewBindings.findChildViewById(rootView, id);
            if (optionShowEmojiOnly == null) {
                break missingId;
            }

            id = R.id.radio_group_display_mode;
            // Found as a child like the others. findChildViewById searches below the root, so the
            // group cannot be the root itself.
            ConstraintRadioGroup radioGroupDisplayMode = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupDisplayMode == null) {
                break missingId;
            }

            id = R.id.radio_hide_all;
            RadioButton radioHideAll = ViewBindings.findChildViewById(rootView, id);
            if (radioHideAll == null) {
                break missingId;
            }

            id = R.id.radio_show_emoji_and_add;
            RadioButton radioShowEmojiAndAdd = ViewBindings.findChildViewById(rootView, id);
            if (radioShowEmojiAndAdd == null) {
                break missingId;
            }

            id = R.id.radio_show_emoji_only;
            RadioButton radioShowEmojiOnly = ViewBindings.findChildViewById(rootView, id);
            if (radioShowEmojiOnly == null) {
                break missingId;
            }

            id = R.id.switch_enabled;
            // A plain Switch under this ID would fail the implicit cast to SwitchMaterial with
            // ClassCastException.
            SwitchMaterial switchEnabled = ViewBindings.findChildViewById(rootView, id);
            if (switchEnabled == null) {
                break missingId;
            }

            id = R.id.text_enabled_status;
            TextView textEnabledStatus = ViewBindings.findChildViewById(rootView, id);
            if (textEnabledStatus == null) {
                break missingId;
            }

            id = R.id.text_hide_all;
            TextView textHideAll = ViewBindings.findChildViewById(rootView, id);
            if (textHideAll == null) {
                break missingId;
            }

            id = R.id.text_setting_label;
            TextView textSettingLabel = ViewBindings.findChildViewById(rootView, id);
            if (textSettingLabel == null) {
                break missingId;
            }

            id = R.id.text_show_emoji_and_add;
            TextView textShowEmojiAndAdd = ViewBindings.findChildViewById(rootView, id);
            if (textShowEmojiAndAdd == null) {
                break missingId;
            }

            id = R.id.text_show_emoji_only;
            TextView textShowEmojiOnly = ViewBindings.findChildViewById(rootView, id);
            if (textShowEmojiOnly == null) {
                break missingId;
            }

            // Last lookup; getting past this check means all eighteen views exist with the
            // expected types.
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast needs the root itself to be a ConstraintLayout; a different root type
            // throws ClassCastException even though every child was found.
            return new BottomSheetParagraphReactionSettingBinding((ConstraintLayout) rootView, buttonClose,
                    buttonInfo, divider, layoutEnabled, optionHideAll, optionShowEmojiAndAdd, optionShowEmojiOnly,
                    radioGroupDisplayMode, radioHideAll, radioShowEmojiAndAdd, radioShowEmojiOnly, switchEnabled,
                    textEnabledStatus, textHideAll, textSettingLabel, textShowEmojiAndAdd, textShowEmojiOnly,
                    textTitle);
        }
        // Example: with option_hide_all absent, the four lookups before it pass and id holds
        // R.id.option_hide_all. The message then ends with its full resource name in
        // package:id/option_hide_all form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
