/*
 * Inflates and binds the promotion type dialog layout, keeping typed references to its
 * LinearLayout root and ten child views, including the app's own radio container and group views.
 * inflate creates the view tree with the given parent's layout params, attaches it only when
 * asked, and then passes the root to bind. bind looks up each child by id in declaration order; it
 * returns a holder when all ten are found and otherwise throws naming the first missing id. Only
 * the three-argument inflate exists, so callers wanting a detached view pass null and false.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;

public final class DialogPromotionTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Both containers are kept by their own ConstraintRadioContainer type, so their type-specific
     * methods can be called without a cast.
     */
    @NonNull
    public final ConstraintRadioContainer radioContainerDiscount;

    @NonNull
    public final ConstraintRadioContainer radioContainerFree;

    /**
     * The two radio buttons are separate fields so a caller can read or set each checked state
     * directly.
     */
    @NonNull
    public final MaterialRadioButton radioDiscount;

    @NonNull
    public final MaterialRadioButton radioFree;

    @NonNull
    public final ConstraintRadioGroup radioGroupPromotionType;

    /**
     * The five text fields share AppCompatTextView, so only their ids tell them apart. If two ids
     * were swapped in the layout, bind would attach the wrong views without any error.
     */
    @NonNull
    public final AppCompatTextView textViewDiscountSubTitle;

    @NonNull
    public final AppCompatTextView textViewDiscountTitle;

    @NonNull
    public final AppCompatTextView textViewEndStatus;

    @NonNull
    public final AppCompatTextView textViewFreeSubTitle;

    @NonNull
    public final AppCompatTextView textViewFreeTitle;

    /**
     * Assigns the views in parameter order and checks nothing. Passing arguments in the wrong
     * order compiles whenever the types match, for example swapping radioDiscount and radioFree.
     */
    public DialogPromotionTypeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintRadioContainer radioContainerDiscount, @NonNull ConstraintRadioContainer radioContainerFree, @NonNull MaterialRadioButton radioDiscount, @NonNull MaterialRadioButton radioFree, @NonNull ConstraintRadioGroup radioGroupPromotionType, @NonNull AppCompatTextView textViewDiscountSubTitle, @NonNull AppCompatTextView textViewDiscountTitle, @NonNull AppCompatTextView textViewEndStatus, @NonNull AppCompatTextView textViewFreeSubTitle, @NonNull AppCompatTextView textViewFreeTitle) {
        this.rootView = rootView;
        this.radioContainerDiscount = radioContainerDiscount;
        this.radioContainerFree = radioContainerFree;
        this.radioDiscount = radioDiscount;
        this.radioFree = radioFree;
        this.radioGroupPromotionType = radioGroupPromotionType;
        this.textViewDiscountSubTitle = textViewDiscountSubTitle;
        this.textViewDiscountTitle = textViewDiscountTitle;
        this.textViewEndStatus = textViewEndStatus;
        this.textViewFreeSubTitle = textViewFreeSubTitle;
        this.textViewFreeTitle = textViewFreeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it below.
     */
    @NonNull
    public static DialogPromotionTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root, not the parent;
        // bind needs that root to find the children.
        View root = inflater.inflate(R.layout.dialog_promotion_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Succeeds only when all ten ids resolve under rootView.
     */
    @NonNull
    public static DialogPromotionTypeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.radioContainerDiscount;
            // findChildViewById is generic, so the cast happens at this assignment. A view with
            // this id that is not a ConstraintRadioContainer throws ClassCastException here, not
            // the NullPointerException below.
            ConstraintRadioContainer radioContainerDiscount = ViewBindings.findChildViewById(rootView, id);
            if (radioContainerDiscount == null) {
                break missingId;
            }

            id = R.id.radioContainerFree;
            ConstraintRadioContainer radioContainerFree = ViewBindings.findChildViewById(rootView, id);
            if (radioContainerFree == null) {
                break missingId;
            }

            id = R.id.radioDiscount;
            MaterialRadioButton radioDiscount = ViewBindings.findChildViewById(rootView, id);
            if (radioDiscount == null) {
                break missingId;
            }

            id = R.id.radioFree;
            MaterialRadioButton radioFree = ViewBindings.findChildViewById(rootView, id);
            if (radioFree == null) {
                break missingId;
            }

            id = R.id.radioGroupPromotionType;
            ConstraintRadioGroup radioGroupPromotionType = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupPromotionType == null) {
                break missingId;
            }

            id = R.id.textViewDiscountSubTitle;
            AppCompatTextView textViewDiscountSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewDiscountSubTitle == null) {
                break missingId;
            }

            id = R.id.textViewDiscountTitle;
            AppCompatTextView textViewDiscountTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewDiscountTitle == null) {
                break missingId;
            }

            id = R.id.textViewEndStatus;
            AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewEndStatus == null) {
                break missingId;
            }

            id = R.id.textViewFreeSubTitle;
            AppCompatTextView textViewFreeSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewFreeSubTitle == null) {
                break missingId;
            }

            id = R.id.textViewFreeTitle;
            AppCompatTextView textViewFreeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewFreeTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException after all
            // ten lookups have succeeded.
            return new DialogPromotionTypeBinding((LinearLayout) rootView, radioContainerDiscount,
                    radioContainerFree, radioDiscount, radioFree, radioGroupPromotionType,
                    textViewDiscountSubTitle, textViewDiscountTitle, textViewEndStatus,
                    textViewFreeSubTitle, textViewFreeTitle);
        }
        // id still holds the lookup that failed. For example, if radioFree and textViewFreeTitle
        // are both missing, only radioFree's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
