/*
 * Turns R.layout.bottom_sheet_login into typed view references for its two buttons. inflate builds
 * the tree and calls bind. bind finds buttonLogin and then buttonCancel by id before calling the
 * private constructor. A missing button ends in a NullPointerException naming it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Views of the sheet that asks a signed-out reader to sign in: a login button and a cancel button.
 */
public final class BottomSheetLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonLogin;

    @NonNull
    public final Button buttonCancel;

    /**
     * Private, so bind's lookups run before any instance is made.
     */
    private BottomSheetLoginBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLogin, @NonNull Button buttonCancel) {
        this.rootView = rootView;
        this.buttonLogin = buttonLogin;
        this.buttonCancel = buttonCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view the layout root. With true, inflate would return parent
        // and bind would act on it.
        View root = inflater.inflate(R.layout.bottom_sheet_login, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static BottomSheetLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both buttons are missing, the break at buttonLogin comes first, so the message
            // names buttonLogin and buttonCancel is not looked up.
            id = R.id.buttonLogin;
            Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogin == null) {
                break missingId;
            }

            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            // ClassCastException if rootView is not a LinearLayout.
            return new BottomSheetLoginBinding((LinearLayout) rootView, buttonLogin, buttonCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
