/*
 * Gives typed access to a promotion-suggestion sheet's see-all button, list RecyclerView, header
 * and later texts, plus its ConstraintLayout root. bind finds the four children by ID in
 * declaration order and throws with the first missing one's resource name. Otherwise it returns an
 * instance whose fields stay fixed.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class BottomSheetPromotionSuggestionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button buttonSeeAll;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewHeader;

    @NonNull
    public final TextView textViewLater;

    /**
     * Only bind checks presence before calling this. Direct callers must supply non-null views
     * themselves, as the annotations are not enforced.
     */
    public BottomSheetPromotionSuggestionBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSeeAll,
            @NonNull RecyclerView recyclerView, @NonNull TextView textViewHeader, @NonNull TextView textViewLater) {
        this.rootView = rootView;
        this.buttonSeeAll = buttonSeeAll;
        this.recyclerView = recyclerView;
        this.textViewHeader = textViewHeader;
        this.textViewLater = textViewLater;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPromotionSuggestionBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_see_all;
            Button buttonSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (buttonSeeAll == null) {
                break missingId;
            }

            // The ID constant comes from another package's R class; the lookup matches only if its
            // value equals the RecyclerView's ID in this layout.
            id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_view_header;
            TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeader == null) {
                break missingId;
            }

            id = R.id.text_view_later;
            TextView textViewLater = ViewBindings.findChildViewById(rootView, id);
            if (textViewLater == null) {
                break missingId;
            }

            // Reached once all four lookups pass; the cast needs the root itself to be a
            // ConstraintLayout.
            return new BottomSheetPromotionSuggestionBinding((ConstraintLayout) rootView, buttonSeeAll, recyclerView,
                    textViewHeader, textViewLater);
        }
        // Example: with text_view_later missing, three lookups pass and id is left at
        // R.id.text_view_later, so the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
