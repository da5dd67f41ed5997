/*
 * Keeps typed references to the root, a back image, a RecyclerView and three text views of a
 * selection dialog layout. bind looks up the five children by id in a fixed order and returns a
 * holder only when all are found; otherwise it throws and names the first missing id. The layout
 * must already be inflated by the caller, whose ConstraintLayout root is passed to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogNovelHouseCategorySelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView imageViewBack;
    
    @NonNull
    public final RecyclerView recyclerViewCategory;
    
    /**
     * textViewCount, textViewDone and textViewTitle share the TextView type, so only the field
     * name tells them apart. If their ids were swapped in the layout, bind would attach the wrong
     * views without any error.
     */
    @NonNull
    public final TextView textViewCount;
    
    @NonNull
    public final TextView textViewDone;
    
    @NonNull
    public final TextView textViewTitle;
    
    public DialogNovelHouseCategorySelectionBinding(@NonNull
    ConstraintLayout rootView, @NonNull
    ImageView imageViewBack, @NonNull
    RecyclerView recyclerViewCategory, @NonNull
    TextView textViewCount, @NonNull
    TextView textViewDone, @NonNull
    TextView textViewTitle) {
        this.rootView = rootView;
        this.imageViewBack = imageViewBack;
        this.recyclerViewCategory = recyclerViewCategory;
        this.textViewCount = textViewCount;
        this.textViewDone = textViewDone;
        this.textViewTitle = textViewTitle;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Needs all five ids present under rootView; the first one missing stops the lookups and leads
     * to the exception below.
     */
    @NonNull
    public static DialogNovelHouseCategorySelectionBinding bind(@NonNull
    View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The layout ids are in snake_case and each maps to the camelCase field of the same
            // words, for example image_view_back to imageViewBack.
            id = R.id.image_view_back;
            ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBack == null) {
                break missingId;
            }
            
            id = R.id.recycler_view_category;
            RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCategory == null) {
                break missingId;
            }
            
            id = R.id.text_view_count;
            TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewCount == null) {
                break missingId;
            }
            
            id = R.id.text_view_done;
            TextView textViewDone = ViewBindings.findChildViewById(rootView, id);
            if (textViewDone == null) {
                break missingId;
            }
            
            id = R.id.text_view_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }
            
            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogNovelHouseCategorySelectionBinding((ConstraintLayout) rootView,
                    imageViewBack, recyclerViewCategory, textViewCount, textViewDone, textViewTitle);
        }
        // Converts the failing id to its resource name, for example one ending in
        // id/text_view_done, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
