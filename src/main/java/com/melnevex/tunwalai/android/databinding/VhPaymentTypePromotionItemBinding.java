/*
 * Holds typed references to the views of the vh_payment_type_promotion_item layout so callers need
 * not look them up by id. inflate builds the view tree from the layout resource and hands its root
 * to bind. bind looks up nine required child views by id in a fixed order, then either returns a
 * binding holding all of them or throws when one is missing. Every reference is final and set once
 * in the constructor, so a binding keeps pointing at the views it was built from even if the tree
 * changes later.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.GoldRibbonView;

public final class VhPaymentTypePromotionItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout, the same object getRoot returns and the view bind was given,
     * cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final GoldRibbonView goldRibbonView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView iconVip;

    @NonNull
    public final ImageView imageViewLogo;

    @NonNull
    public final CardView layoutBackgroud;

    @NonNull
    public final CardView layoutLogo;

    @NonNull
    public final TextView textViewFree;

    @NonNull
    public final TextView textViewValue;

    @NonNull
    public final TextView textViewX;

    /**
     * Stores the given views without checking them; only bind guarantees each one was found, so a
     * caller using this constructor directly must keep the non-null promise itself.
     */
    public VhPaymentTypePromotionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull GoldRibbonView goldRibbonView, @NonNull Guideline guideline,
            @NonNull ImageView iconVip, @NonNull ImageView imageViewLogo,
            @NonNull CardView layoutBackgroud, @NonNull CardView layoutLogo,
            @NonNull TextView textViewFree, @NonNull TextView textViewValue,
            @NonNull TextView textViewX) {
        this.rootView = rootView;
        this.goldRibbonView = goldRibbonView;
        this.guideline = guideline;
        this.iconVip = iconVip;
        this.imageViewLogo = imageViewLogo;
        this.layoutBackgroud = layoutBackgroud;
        this.layoutLogo = layoutLogo;
        this.textViewFree = textViewFree;
        this.textViewValue = textViewValue;
        this.textViewX = textViewX;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VhPaymentTypePromotionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root, which
        // bind needs, while parent still supplies layout parameters; attaching is then done
        // separately by addView. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.vh_payment_type_promotion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view among rootView's descendants in the order below and stops at the
     * first one missing, so if both icon_vip and textView_x were absent, only icon_vip would be
     * reported.
     */
    @NonNull
    public static VhPaymentTypePromotionItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.goldRibbonView;
            GoldRibbonView goldRibbonView = ViewBindings.findChildViewById(rootView, id);
            if (goldRibbonView == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.icon_vip;
            ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
            if (iconVip == null) {
                break missingId;
            }

            id = R.id.imageView_logo;
            ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLogo == null) {
                break missingId;
            }

            id = R.id.layout_backgroud;
            CardView layoutBackgroud = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackgroud == null) {
                break missingId;
            }

            id = R.id.layout_logo;
            CardView layoutLogo = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogo == null) {
                break missingId;
            }

            id = R.id.textView_free;
            TextView textViewFree = ViewBindings.findChildViewById(rootView, id);
            if (textViewFree == null) {
                break missingId;
            }

            id = R.id.textView_value;
            TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewValue == null) {
                break missingId;
            }

            id = R.id.textView_x;
            TextView textViewX = ViewBindings.findChildViewById(rootView, id);
            if (textViewX == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast requires the layout's root to
            // be a ConstraintLayout and fails with ClassCastException otherwise.
            return new VhPaymentTypePromotionItemBinding((ConstraintLayout) rootView, goldRibbonView,
                    guideline, iconVip, imageViewLogo, layoutBackgroud, layoutLogo, textViewFree,
                    textViewValue, textViewX);
        }
        // id still holds the id whose lookup failed, so the message carries its full resource name
        // in the form package:id/entry, for example ending in id/guideline when the guideline is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
