/*
 * Keeps typed references to the root and the seven child views of a modal sheet layout. bind looks
 * each child up by id in declaration order and builds the holder only when all seven are found;
 * otherwise it throws and names the first missing id. The caller inflates the layout itself and
 * passes its ConstraintLayout root to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogMaintainanceModalSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final Button btnAccept;
    
    /**
     * clContainer is a ConstraintLayout found beneath the root and is a different view from
     * rootView, which is the root passed to bind.
     */
    @NonNull
    public final ConstraintLayout clContainer;
    
    @NonNull
    public final ImageView imvLogo;
    
    /**
     * ll1 and ll2 are typed as plain View, so bind accepts any view class carrying those ids, and
     * callers get only View methods unless they cast.
     */
    @NonNull
    public final View ll1;
    
    @NonNull
    public final View ll2;
    
    @NonNull
    public final TextView textViewDescription;
    
    @NonNull
    public final AppCompatTextView titleMaintainHeader;
    
    public DialogMaintainanceModalSheetBinding(@NonNull
    ConstraintLayout rootView, @NonNull
    Button btnAccept, @NonNull
    ConstraintLayout clContainer, @NonNull
    ImageView imvLogo, @NonNull
    View ll1, @NonNull
    View ll2, @NonNull
    TextView textViewDescription, @NonNull
    AppCompatTextView titleMaintainHeader) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.clContainer = clContainer;
        this.imvLogo = imvLogo;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.textViewDescription = textViewDescription;
        this.titleMaintainHeader = titleMaintainHeader;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Fails fast when a child is missing. For example, a layout lacking imvLogo throws at the
     * third lookup, and the checks for ll1 through title_maintain_header never run.
     */
    @NonNull
    public static DialogMaintainanceModalSheetBinding bind(@NonNull
    View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnAccept;
            Button btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }
            
            id = R.id.clContainer;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }
            
            id = R.id.imvLogo;
            ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
            if (imvLogo == null) {
                break missingId;
            }
            
            id = R.id.ll1;
            View ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }
            
            id = R.id.ll2;
            View ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }
            
            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }
            
            id = R.id.title_maintain_header;
            AppCompatTextView titleMaintainHeader = ViewBindings.findChildViewById(rootView, id);
            if (titleMaintainHeader == null) {
                break missingId;
            }
            
            // The cast requires rootView to be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all lookups have already succeeded.
            return new DialogMaintainanceModalSheetBinding((ConstraintLayout) rootView, btnAccept,
                    clContainer, imvLogo, ll1, ll2, textViewDescription, titleMaintainHeader);
        }
        // The numeric id is turned into its resource name so the exception names the missing view,
        // for example one ending in id/title_maintain_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
