/*
 * Turns R.layout.bottom_sheet_min_chapter_price into typed view references. inflate builds the
 * tree and hands the root to bind. bind looks up a title, a description and two buttons by id and
 * passes them to the private constructor. The first view not found stops the lookups and is named
 * in the thrown exception.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Views of the sheet that confirms adding a chapter under the minimum chapter price: title, description and two buttons.
 */
public final class BottomSheetMinChapterPriceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final Button buttonCancel;

    /**
     * Private, so instances come only from bind, after every view was found.
     */
    private BottomSheetMinChapterPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTitle, @NonNull TextView textViewDescription, @NonNull Button buttonConfirm, @NonNull Button buttonCancel) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.textViewDescription = textViewDescription;
        this.buttonConfirm = buttonConfirm;
        this.buttonCancel = buttonCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetMinChapterPriceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is created unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetMinChapterPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false because inflate would otherwise return parent, not the layout
        // root that bind needs.
        View root = inflater.inflate(R.layout.bottom_sheet_min_chapter_price, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static BottomSheetMinChapterPriceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run title, description, confirm, cancel. If the description is missing, id
            // is R.id.textViewDescription at the break and neither button is searched.
            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.buttonConfirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            // ClassCastException if rootView is not a LinearLayout.
            return new BottomSheetMinChapterPriceBinding((LinearLayout) rootView, textViewTitle, textViewDescription, buttonConfirm, buttonCancel);
        }
        // Only reached via break. The name from getResourceName is joined to the fixed message
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
