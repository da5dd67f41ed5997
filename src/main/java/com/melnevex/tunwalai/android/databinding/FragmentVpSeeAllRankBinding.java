/*
 * Wraps the see-all-rank layout as typed fields: a custom tab layout above a ViewPager inside a
 * LinearLayout root. Only bind is provided; it takes an already inflated root, finds the two
 * children by id, and returns a binding or throws naming the first child that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.R;

import view.WriterLibraryTunwalaiTabLayout;

public final class FragmentVpSeeAllRankBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final WriterLibraryTunwalaiTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPagerSeeAllRank;

    public FragmentVpSeeAllRankBinding(
            @NonNull LinearLayout rootView,
            @NonNull WriterLibraryTunwalaiTabLayout tabLayout,
            @NonNull ViewPager viewPagerSeeAllRank
    ) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPagerSeeAllRank = viewPagerSeeAllRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVpSeeAllRankBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.tabLayout;
            // The child is assigned to the custom tab layout type, so a view with this id of a
            // different class fails with ClassCastException rather than the missing-view error.
            WriterLibraryTunwalaiTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPagerSeeAllRank;
            // This is the androidx ViewPager, not ViewPager2, so a ViewPager2 carrying this id
            // would fail the assignment.
            ViewPager viewPagerSeeAllRank = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerSeeAllRank == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, the type getRoot returns.
            return new FragmentVpSeeAllRankBinding((LinearLayout) rootView, tabLayout, viewPagerSeeAllRank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
