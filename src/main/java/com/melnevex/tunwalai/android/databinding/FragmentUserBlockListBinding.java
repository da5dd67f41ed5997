/*
 * Holds typed references to the blocked-users list layout: an empty-state view, a progress bar and
 * a recycler view under a ConstraintLayout root. Only bind is offered, so the caller must inflate
 * the layout itself and pass its root in. bind finds the three children by id in order and builds
 * the binding or throws on the first missing one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;

public final class FragmentUserBlockListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EmptyContainerView emptyContainerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerViewUserBlockList;

    /**
     * Assigns the references unchecked; bind is the path that ensures they all come from one tree.
     */
    public FragmentUserBlockListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EmptyContainerView emptyContainerView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerViewUserBlockList
    ) {
        this.rootView = rootView;
        this.emptyContainerView = emptyContainerView;
        this.progressBar = progressBar;
        this.recyclerViewUserBlockList = recyclerViewUserBlockList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserBlockListBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.emptyContainerView;
            EmptyContainerView emptyContainerView = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainerView == null) {
                break missingId;
            }

            // The progress bar id comes from another package's R class, so the layout's progress
            // bar has to be declared with this same integer id to be found.
            id = com.ironsource.adqualitysdk.sdk.R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerViewUserBlockList;
            RecyclerView recyclerViewUserBlockList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewUserBlockList == null) {
                break missingId;
            }

            // Reached only when all three children exist; a root that is not a ConstraintLayout
            // fails this cast.
            return new FragmentUserBlockListBinding((ConstraintLayout) rootView, emptyContainerView,
                    progressBar, recyclerViewUserBlockList);
        }
        // Only reachable by a break, with id left at the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
