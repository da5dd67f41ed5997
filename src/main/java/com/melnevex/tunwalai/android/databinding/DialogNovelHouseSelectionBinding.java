/*
 * Keeps typed references to the root, one RecyclerView and two text views of a selection dialog
 * layout. bind finds the three children by id in order, returns a holder when all exist, and
 * otherwise throws naming the first missing id. The caller inflates the layout and passes its
 * ConstraintLayout root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogNovelHouseSelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final RecyclerView recyclerViewHouse;
    
    @NonNull
    public final TextView textViewClose;
    
    @NonNull
    public final TextView textViewTitle;
    
    /**
     * Only stores the given views; null checks happen in bind, not here.
     */
    public DialogNovelHouseSelectionBinding(@NonNull
    ConstraintLayout rootView, @NonNull
    RecyclerView recyclerViewHouse, @NonNull
    TextView textViewClose, @NonNull
    TextView textViewTitle) {
        this.rootView = rootView;
        this.recyclerViewHouse = recyclerViewHouse;
        this.textViewClose = textViewClose;
        this.textViewTitle = textViewTitle;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * If recycler_view_house is missing, the two text view lookups are skipped and the message
     * names recycler_view_house.
     */
    @NonNull
    public static DialogNovelHouseSelectionBinding bind(@NonNull
    View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recycler_view_house;
            RecyclerView recyclerViewHouse = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewHouse == null) {
                break missingId;
            }
            
            id = R.id.text_view_close;
            TextView textViewClose = ViewBindings.findChildViewById(rootView, id);
            if (textViewClose == null) {
                break missingId;
            }
            
            id = R.id.text_view_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }
            
            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new DialogNovelHouseSelectionBinding((ConstraintLayout) rootView, recyclerViewHouse,
                    textViewClose, textViewTitle);
        }
        // The id still holds whichever lookup failed, and its resource name is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
