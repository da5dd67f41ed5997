/*
 * Binds the top-up store screen's layout to typed references: a close button, a tab bar, a toolbar
 * and a ViewPager2. inflate builds the tree from its layout resource and calls bind, which finds
 * the four children by id and constructs the binding, or throws when any is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;

public final class FragmentTopupStoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentTopupStoreBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewClose,
            @NonNull TabLayout tabLayout,
            @NonNull ConstraintLayout toolbar,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.imageViewClose = imageViewClose;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopupStoreBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The false flag returns the layout's own root for bind; attaching happens afterwards and
        // only when asked, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_topup_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopupStoreBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in declaration order and stop at the first absent child, so a layout
            // missing both imageViewClose and viewPager reports only imageViewClose.
            id = R.id.imageViewClose;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The toolbar's id comes from another package's R class, so the layout's toolbar must
            // use that id. It is also cast to ConstraintLayout on assignment, so a view of another
            // type with this id raises ClassCastException.
            id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, which fails for any other root type.
            return new FragmentTopupStoreBinding((ConstraintLayout) rootView, imageViewClose, tabLayout,
                    toolbar, viewPager);
        }
        // Reached only by a break; id then holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
