/*
 * Gives typed access to the fourteen views of a chapter-promotion purchase sheet. These cover the
 * story cover, title and writer, chapter count, original and promotion price labels, the price,
 * coin balance and a purchase button, plus a container that hosts a fragment. bind resolves each
 * child under the supplied root in declaration order and throws with the resource name of the
 * first absent one. Otherwise it builds an instance over the root. The fields are public and
 * final, set once in the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class BottomSheetPurchaseChapterPromotionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button buttonPurchase;

    /**
     * A FragmentContainerView, so fragment transactions can place a fragment into this layout
     * through content_container's ID.
     */
    @NonNull
    public final FragmentContainerView contentContainer;

    @NonNull
    public final ImageView imageViewCover;

    @NonNull
    public final TextView labelOriginalPrice;

    @NonNull
    public final TextView labelPromotionPrice;

    /**
     * layoutCoinBalance and textViewCoinBalance are bound independently; this class sets no link
     * between them.
     */
    @NonNull
    public final LinearLayout layoutCoinBalance;

    @NonNull
    public final ConstraintLayout layoutTotalPrice;

    @NonNull
    public final TextView textViewChapterCount;

    @NonNull
    public final TextView textViewCoinBalance;

    @NonNull
    public final TextView textViewHeader;

    /**
     * Declared with the custom DrawableTextView type, so the view under text_view_price must be
     * that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final DrawableTextView textViewPrice;

    @NonNull
    public final TextView textViewPurchaseChapterPromotionToUnlocked;

    @NonNull
    public final TextView textViewStoryTitle;

    @NonNull
    public final TextView textViewWriterName;

    /**
     * Fourteen view parameters, eight of them TextView, must arrive in this order. bind passes
     * them positionally, so swapping two TextView arguments compiles and silently binds the wrong
     * views.
     */
    public BottomSheetPurchaseChapterPromotionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonPurchase, @NonNull FragmentContainerView contentContainer,
            @NonNull ImageView imageViewCover, @NonNull TextView labelOriginalPrice,
            @NonNull TextView labelPromotionPrice, @NonNull LinearLayout layoutCoinBalance,
            @NonNull ConstraintLayout layoutTotalPrice, @NonNull TextView textViewChapterCount,
            @NonNull TextView textViewCoinBalance, @NonNull TextView textViewHeader,
            @NonNull DrawableTextView textViewPrice, @NonNull TextView textViewPurchaseChapterPromotionToUnlocked,
            @NonNull TextView textViewStoryTitle, @NonNull TextView textViewWriterName) {
        this.rootView = rootView;
        this.buttonPurchase = buttonPurchase;
        this.contentContainer = contentContainer;
        this.imageViewCover = imageViewCover;
        this.labelOriginalPrice = labelOriginalPrice;
        this.labelPromotionPrice = labelPromotionPrice;
        this.layoutCoinBalance = layoutCoinBalance;
        this.layoutTotalPrice = layoutTotalPrice;
        this.textViewChapterCount = textViewChapterCount;
        this.textViewCoinBalance = textViewCoinBalance;
        this.textViewHeader = textViewHeader;
        this.textViewPrice = textViewPrice;
        this.textViewPurchaseChapterPromotionToUnlocked = textViewPurchaseChapterPromotionToUnlocked;
        this.textViewStoryTitle = textViewStoryTitle;
        this.textViewWriterName = textViewWriterName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPurchaseChapterPromotionBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_purchase;
            Button buttonPurchase = ViewBindings.findChildViewById(rootView, id);
            if (buttonPurchase == null) {
                break missingId;
            }

            // findChildViewById searches the root's descendants. A view with this ID that is not a
            // FragmentContainerView throws ClassCastException here instead of taking the
            // missing-ID path.
            id = R.id.content_container;
            FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.image_view_cover;
            ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCover == null) {
                break missingId;
            }

            id = R.id.label_original_price;
            TextView labelOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (labelOriginalPrice == null) {
                break missingId;
            }

            id = R.id.label_promotion_price;
            TextView labelPromotionPrice = ViewBindings.findChildViewById(rootView, id);
            if (labelPromotionPrice == null) {
                break missingId;
            }

            id = R.id.layout_coin_balance;
            LinearLayout layoutCoinBalance = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoinBalance == null) {
                break missingId;
            }

            id = R.id.layout_total_price;
            ConstraintLayout layoutTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutTotalPrice == null) {
                break missingId;
            }

            id = R.id.text_view_chapter_count;
            TextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewChapterCount == null) {
                break missingId;
            }

            id = R.id.text_view_coin_balance;
            TextView textViewCoinBalance = ViewBindings.findChildViewById(rootView, id);
            if (textViewCoinBalance == null) {
                break missingId;
            }

            // text_view_header also appears in the other bindings. Each bind searches only under
            // its own root, so reusing the name across layouts does not clash.
            id = R.id.text_view_header;
            TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeader == null) {
                break missingId;
            }

            id = R.id.text_view_price;
            DrawableTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrice == null) {
                break missingId;
            }

            id = R.id.text_view_purchase_chapter_promotion_to_unlocked;
            TextView textViewPurchaseChapterPromotionToUnlocked = ViewBindings.findChildViewById(rootView, id);
            if (textViewPurchaseChapterPromotionToUnlocked == null) {
                break missingId;
            }

            id = R.id.text_view_story_title;
            TextView textViewStoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewStoryTitle == null) {
                break missingId;
            }

            // Last lookup; if the writer name view is missing after thirteen passing lookups, id
            // holds R.id.text_view_writer_name for the message.
            id = R.id.text_view_writer_name;
            TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
            if (textViewWriterName == null) {
                break missingId;
            }

            // All fourteen lookups passed; the cast needs the root itself to be a
            // ConstraintLayout.
            return new BottomSheetPurchaseChapterPromotionBinding((ConstraintLayout) rootView, buttonPurchase,
                    contentContainer, imageViewCover, labelOriginalPrice, labelPromotionPrice, layoutCoinBalance,
                    layoutTotalPrice, textViewChapterCount, textViewCoinBalance, textViewHeader, textViewPrice,
                    textViewPurchaseChapterPromotionToUnlocked, textViewStoryTitle, textViewWriterName);
        }
        // getResourceName turns the integer ID into its package:type/entry name, giving a readable
        // error. The exception type is NullPointerException, so callers catching it see a null
        // failure rather than a resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
