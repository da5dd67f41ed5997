/*
 * Inflates and binds a small option menu layout made of three text views under a LinearLayout
 * root. The inflate overloads create the view tree, optionally attach it to a parent, and then
 * hand the root to bind. bind looks up the three children by id, in order, and either builds the
 * holder or throws naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogOptionMessageFanboardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final TextView textViewBlock;
    
    @NonNull
    public final TextView textViewDelete;
    
    @NonNull
    public final TextView textViewEdit;
    
    public DialogOptionMessageFanboardBinding(@NonNull
    LinearLayout rootView, @NonNull
    TextView textViewBlock, @NonNull
    TextView textViewDelete, @NonNull
    TextView textViewEdit) {
        this.rootView = rootView;
        this.textViewBlock = textViewBlock;
        this.textViewDelete = textViewDelete;
        this.textViewEdit = textViewEdit;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static DialogOptionMessageFanboardBinding inflate(@NonNull
    LayoutInflater inflater) {
        // A null parent means no parent layout params are applied to the root, and false leaves it
        // unattached, so the caller must add getRoot to a window or container.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static DialogOptionMessageFanboardBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false on purpose: the parent only supplies layout params, and
        // attaching is done with addView below. This way, inflate returns the new root instead of
        // the parent, and bind gets the right view.
        View root = inflater.inflate(R.layout.dialog_option_message_fanboard, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Needs textViewBlock, textViewDelete and textViewEdit under rootView; a missing one stops the
     * remaining lookups and triggers the exception below.
     */
    @NonNull
    public static DialogOptionMessageFanboardBinding bind(@NonNull
    View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.textViewBlock;
            TextView textViewBlock = ViewBindings.findChildViewById(rootView, id);
            if (textViewBlock == null) {
                break missingId;
            }
            
            id = R.id.textViewDelete;
            TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
            if (textViewDelete == null) {
                break missingId;
            }
            
            id = R.id.textViewEdit;
            TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
            if (textViewEdit == null) {
                break missingId;
            }
            
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogOptionMessageFanboardBinding((LinearLayout) rootView, textViewBlock,
                    textViewDelete, textViewEdit);
        }
        // The message carries the resource name of the failing id, for example one ending in
        // id/textViewEdit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
