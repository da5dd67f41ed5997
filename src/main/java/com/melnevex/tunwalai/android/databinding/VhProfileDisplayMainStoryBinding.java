/*
 * Binds the vh_profile_display_main_story layout: a header text, a see-all text, a RecyclerView
 * and a NestedScrollableHost. inflate creates the tree and passes its root to bind, which checks
 * the four ids in order and either returns the binding or throws naming the first one missing. Two
 * fields use app view classes, so the layout must declare those classes for the lookups to cast.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.ui.NestedScrollableHost;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhProfileDisplayMainStoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as the app's NestedScrollableHost, so the view with id nestedScrollableHost_novel must
     * be that class or a subclass.
     */
    @NonNull
    public final NestedScrollableHost nestedScrollableHostNovel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewHeader;

    /**
     * Typed as DrawableTextView rather than TextView, so textView_seeAll must use that class in
     * the layout.
     */
    @NonNull
    public final DrawableTextView textViewSeeAll;

    /**
     * Stores the four views and the root unchecked; bind is what ensures each was found.
     */
    public VhProfileDisplayMainStoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull NestedScrollableHost nestedScrollableHostNovel,
            @NonNull RecyclerView recyclerView, @NonNull TextView textViewHeader,
            @NonNull DrawableTextView textViewSeeAll) {
        this.rootView = rootView;
        this.nestedScrollableHostNovel = nestedScrollableHostNovel;
        this.recyclerView = recyclerView;
        this.textViewHeader = textViewHeader;
        this.textViewSeeAll = textViewSeeAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VhProfileDisplayMainStoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; adding
        // to parent happens afterwards only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.vh_profile_display_main_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VhProfileDisplayMainStoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in the order below; if both recycler_view and textView_seeAll were absent,
        // only recycler_view would be reported.
        missingId: {
            id = R.id.nestedScrollableHost_novel;
            // The lookup matches by id alone, so a view with this id of another type fails with
            // ClassCastException instead of the missing-view exception.
            NestedScrollableHost nestedScrollableHostNovel = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollableHostNovel == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView_header;
            TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeader == null) {
                break missingId;
            }

            id = R.id.textView_seeAll;
            DrawableTextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeeAll == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or
            // the cast fails.
            return new VhProfileDisplayMainStoryBinding((ConstraintLayout) rootView,
                    nestedScrollableHostNovel, recyclerView, textViewHeader, textViewSeeAll);
        }
        // id names the lookup that returned null and is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
