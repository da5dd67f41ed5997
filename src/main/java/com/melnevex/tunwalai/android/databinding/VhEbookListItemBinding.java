/*
 * Gives typed access to the root ConstraintLayout and seven child views of the vh_ebook_list_item
 * layout. inflate builds the tree detached, attaches it to parent if requested, and passes the
 * root to bind. bind finds each child by id and either returns a new instance or throws naming the
 * first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhEbookListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageViewCover;

    @NonNull
    public final ConstraintLayout layoutCover;

    @NonNull
    public final TextView textViewFlashSale;

    @NonNull
    public final TextView textViewPrice;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewWriterName;

    /**
     * Assigns the references without validation; only bind ensures they are non-null and of the
     * declared types.
     */
    public VhEbookListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
            @NonNull TextView textViewFlashSale, @NonNull TextView textViewPrice, @NonNull TextView textViewTitle,
            @NonNull TextView textViewWriterName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageViewCover = imageViewCover;
        this.layoutCover = layoutCover;
        this.textViewFlashSale = textViewFlashSale;
        this.textViewPrice = textViewPrice;
        this.textViewTitle = textViewTitle;
        this.textViewWriterName = textViewWriterName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VhEbookListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps root as the returned view instead of parent, while parent, when
        // given, still provides layout params for it.
        View root = inflater.inflate(R.layout.vh_ebook_list_item, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VhEbookListItemBinding bind(@NonNull View rootView) {
        // Set before every lookup; after an early break it identifies the view that could not be
        // found.
        int id;
        missingId: {
            id = R.id.card_view;
            // Lookups start with card_view and stop at the first miss, so with card_view absent
            // the message names card_view even if the other six are also gone.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageViewCover;
            ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCover == null) {
                break missingId;
            }

            id = R.id.layoutCover;
            ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
            if (layoutCover == null) {
                break missingId;
            }

            id = R.id.textViewFlashSale;
            TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
            if (textViewFlashSale == null) {
                break missingId;
            }

            id = R.id.textViewPrice;
            TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrice == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewWriterName;
            TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
            if (textViewWriterName == null) {
                break missingId;
            }

            // Runs only when all seven lookups succeeded; casting rootView throws
            // ClassCastException if the top element is not a ConstraintLayout.
            return new VhEbookListItemBinding((ConstraintLayout) rootView, cardView, imageViewCover, layoutCover,
                    textViewFlashSale, textViewPrice, textViewTitle, textViewWriterName);
        }
        // getResourceName gives the package-qualified name for the message and throws
        // Resources.NotFoundException for an id without a resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
