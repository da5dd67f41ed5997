/*
 * Holds direct references to the views of the VIP top-up store layout so callers can reach them
 * without repeated lookups. The static inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind finds each child by id and passes them all to the
 * constructor. A finished instance is only a set of final fields fixed at construction, and it
 * does nothing to the views itself. Either a complete binding is returned or an exception is
 * thrown, so a returned instance has no null field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * An instance ties one inflated tree to twelve child references plus its root.
 */
public final class FragmentTopUpStoreVipBinding implements ViewBinding {
    /**
     * The same object that was handed to bind, cast to ConstraintLayout, and the value getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgPromotionBottom;

    @NonNull
    public final ImageView imgVip;

    @NonNull
    public final CardView layoutItem;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewDesc;

    @NonNull
    public final TextView textViewDescLink;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewVip;

    @NonNull
    public final View vHeader;

    /**
     * Only stores the references it is given and performs no lookup or check; inflate and bind are
     * the paths that guarantee every argument comes from one layout.
     */
    public FragmentTopUpStoreVipBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imgPromotionBottom,
            @NonNull ImageView imgVip,
            @NonNull CardView layoutItem,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textViewDesc,
            @NonNull TextView textViewDescLink,
            @NonNull TextView textViewSubtitle,
            @NonNull TextView textViewTitle,
            @NonNull TextView textViewVip,
            @NonNull View vHeader
    ) {
        this.rootView = rootView;
        this.imgPromotionBottom = imgPromotionBottom;
        this.imgVip = imgVip;
        this.layoutItem = layoutItem;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textViewDesc = textViewDesc;
        this.textViewDescLink = textViewDescLink;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
        this.textViewVip = textViewVip;
        this.vHeader = vHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpStoreVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root is inflated without parent layout
        // parameters and is left for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpStoreVipBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false makes the inflater return the layout's own root rather than
        // the parent, which is what bind needs; a given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_top_up_store_vip, parent, false);
        // Attaching is done by hand after inflation, so attachToParent true needs a non-null
        // parent or addView fails with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpStoreVipBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Each id is stored before its lookup, so after a break the variable still names the
            // missing view; for example, if imgVip is absent, id equals R.id.imgVip and the
            // message carries that resource's name.
            id = R.id.imgPromotionBottom;
            ImageView imgPromotionBottom = ViewBindings.findChildViewById(rootView, id);
            if (imgPromotionBottom == null) {
                break missingId;
            }

            id = R.id.imgVip;
            ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
            if (imgVip == null) {
                break missingId;
            }

            id = R.id.layoutItem;
            CardView layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // This id and the recycler view's come from other packages' R classes; lookups compare
            // only integer ids, so the layout's children must be declared with these same ids.
            id = com.facebook.R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textViewDesc;
            TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
            if (textViewDesc == null) {
                break missingId;
            }

            id = R.id.textViewDescLink;
            TextView textViewDescLink = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescLink == null) {
                break missingId;
            }

            id = R.id.textViewSubtitle;
            TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSubtitle == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewVip;
            TextView textViewVip = ViewBindings.findChildViewById(rootView, id);
            if (textViewVip == null) {
                break missingId;
            }

            id = R.id.vHeader;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            // All twelve children were found; the cast throws ClassCastException if the root of
            // the tree is not a ConstraintLayout.
            return new FragmentTopUpStoreVipBinding((ConstraintLayout) rootView, imgPromotionBottom,
                    imgVip, layoutItem, nestedScrollView, progressBar, recyclerView, textViewDesc,
                    textViewDescLink, textViewSubtitle, textViewTitle, textViewVip, vHeader);
        }
        // Reached only through a break, with id holding the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
