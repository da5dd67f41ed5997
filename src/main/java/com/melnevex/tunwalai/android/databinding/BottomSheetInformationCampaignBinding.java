/*
 * Turns R.layout.bottom_sheet_information_campaign into typed view references. The inflate methods
 * build the tree from the layout and hand the root to bind. bind looks up three text views and a
 * button by id and passes them to the private constructor. If any lookup fails, bind throws
 * instead of returning a partly filled binding.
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
 * Views of the campaign information sheet: three description lines and a confirm button.
 */
public final class BottomSheetInformationCampaignBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textViewDescription1;

    @NonNull
    public final TextView textViewDescription2;

    @NonNull
    public final TextView textViewDescription3;

    @NonNull
    public final Button buttonConfirm;

    /**
     * Private, so every instance has passed bind's lookups.
     */
    private BottomSheetInformationCampaignBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewDescription1, @NonNull TextView textViewDescription2, @NonNull TextView textViewDescription3, @NonNull Button buttonConfirm) {
        this.rootView = rootView;
        this.textViewDescription1 = textViewDescription1;
        this.textViewDescription2 = textViewDescription2;
        this.textViewDescription3 = textViewDescription3;
        this.buttonConfirm = buttonConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetInformationCampaignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetInformationCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate's return value the layout root rather than parent, which is
        // what bind expects to search and cast.
        View root = inflater.inflate(R.layout.bottom_sheet_information_campaign, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or NullPointerException is
            // thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static BottomSheetInformationCampaignBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The description views are looked up in order 1, 2, 3. If only textViewDescription3
            // is absent, both earlier lookups succeed and the message names textViewDescription3.
            id = R.id.textViewDescription1;
            TextView textViewDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription1 == null) {
                break missingId;
            }

            id = R.id.textViewDescription2;
            TextView textViewDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription2 == null) {
                break missingId;
            }

            id = R.id.textViewDescription3;
            TextView textViewDescription3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription3 == null) {
                break missingId;
            }

            id = R.id.buttonConfirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new BottomSheetInformationCampaignBinding((LinearLayout) rootView, textViewDescription1, textViewDescription2, textViewDescription3, buttonConfirm);
        }
        // The resource name joins the fixed prefix in the message, so a missing button yields a
        // message ending in the entry name buttonConfirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
