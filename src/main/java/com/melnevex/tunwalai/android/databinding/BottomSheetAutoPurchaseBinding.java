/*
 * Binds the bottom_sheet_auto_purchase layout to typed fields for its info icon, mode switch, coin
 * and key checkboxes, option group and confirm button. inflate creates the tree with a
 * ConstraintLayout root and hands it to bind, which resolves six ids before calling the private
 * constructor, so instances come only from bind or inflate. The fields are final and public, so
 * callers read the views directly rather than searching again.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Views of the auto purchase setting sheet: the on/off switch, the coin and key options (grouped so they hide together), an info icon and the confirm button.
 */
public final class BottomSheetAutoPurchaseBinding implements ViewBinding {
    /**
     * The layout root, cast from the view given to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imvInfo;

    @NonNull
    public final SwitchCompat switchMode;

    @NonNull
    public final CheckBox checkBoxCoin;

    @NonNull
    public final CheckBox checkBoxKey;

    /**
     * A ConstraintLayout Group is found by id like the other views, so it too must be present for
     * bind to succeed.
     */
    @NonNull
    public final Group groupOptions;

    @NonNull
    public final Button buttonConfirm;

    /**
     * Private, so every binding has passed bind's lookups.
     */
    private BottomSheetAutoPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvInfo, @NonNull SwitchCompat switchMode, @NonNull CheckBox checkBoxCoin, @NonNull CheckBox checkBoxKey, @NonNull Group groupOptions, @NonNull Button buttonConfirm) {
        this.rootView = rootView;
        this.imvInfo = imvInfo;
        this.switchMode = switchMode;
        this.checkBoxCoin = checkBoxCoin;
        this.checkBoxKey = checkBoxKey;
        this.groupOptions = groupOptions;
        this.buttonConfirm = buttonConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetAutoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and takes no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetAutoPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps root as the sheet's own ConstraintLayout rather than parent;
        // addView does any attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_auto_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static BottomSheetAutoPurchaseBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        missingId: {
            id = R.id.imvInfo;
            ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
            if (imvInfo == null) {
                break missingId;
            }

            id = R.id.switchMode;
            SwitchCompat switchMode = ViewBindings.findChildViewById(rootView, id);
            if (switchMode == null) {
                break missingId;
            }

            id = R.id.checkBoxCoin;
            CheckBox checkBoxCoin = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxCoin == null) {
                break missingId;
            }

            id = R.id.checkBoxKey;
            CheckBox checkBoxKey = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxKey == null) {
                break missingId;
            }

            id = R.id.groupOptions;
            Group groupOptions = ViewBindings.findChildViewById(rootView, id);
            if (groupOptions == null) {
                break missingId;
            }

            id = R.id.buttonConfirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new BottomSheetAutoPurchaseBinding((ConstraintLayout) rootView, imvInfo, switchMode, checkBoxCoin, checkBoxKey, groupOptions, buttonConfirm);
        }
        // E.g. with switchMode absent, the lookups stop there and id is R.id.switchMode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
