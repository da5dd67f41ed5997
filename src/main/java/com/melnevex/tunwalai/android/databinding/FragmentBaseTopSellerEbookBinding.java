/*
 * Holds typed references to a ProgressBar and a RecyclerView found under a ConstraintLayout root
 * that the caller has already inflated. bind checks both in order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class FragmentBaseTopSellerEbookBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentBaseTopSellerEbookBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static FragmentBaseTopSellerEbookBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Unlike the progress_bar ID above, this ID is read through a fully qualified R class.
            // The lookup succeeds only if that value matches the ID set on the view.
            id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups, so a root that is not a
            // ConstraintLayout fails with ClassCastException at this point.
            return new FragmentBaseTopSellerEbookBinding((ConstraintLayout) rootView, progressBar,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
