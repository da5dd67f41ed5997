/*
 * Gives typed access to the views of an option-list bottom sheet, including header images, header
 * texts, a header Group and a RecyclerView holding the list. bind resolves the eleven children
 * under the supplied root in the order the fields are declared. It throws with the resource name
 * of the first one that is absent; otherwise it wraps them together with the root. The public
 * final fields are set once in the constructor and never reassigned.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRoundedLayout;

public final class BottomSheetOptionListDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewHeader1;

    @NonNull
    public final ImageView imageViewHeader2;

    @NonNull
    public final ImageView imageViewHeader3;

    @NonNull
    public final ImageView imageViewHeader4;

    /**
     * As a ConstraintLayout Group, changing its visibility changes that of every view it
     * references, so those views can be shown or hidden together through this one field.
     */
    @NonNull
    public final Group layoutHeader;

    @NonNull
    public final ConstraintRoundedLayout layoutImageView;

    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewHeader;

    @NonNull
    public final TextView textViewSubHeader;

    /**
     * Parameter order must match the argument order in bind. Four ImageView and two TextView
     * parameters sit side by side, so swapping two of them still compiles and silently binds a
     * field to the wrong view.
     */
    public BottomSheetOptionListDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewHeader1, @NonNull ImageView imageViewHeader2,
            @NonNull ImageView imageViewHeader3, @NonNull ImageView imageViewHeader4, @NonNull Group layoutHeader,
            @NonNull ConstraintRoundedLayout layoutImageView, @NonNull View line, @NonNull RecyclerView recyclerView,
            @NonNull TextView textViewHeader, @NonNull TextView textViewSubHeader) {
        this.rootView = rootView;
        this.imageViewHeader1 = imageViewHeader1;
        this.imageViewHeader2 = imageViewHeader2;
        this.imageViewHeader3 = imageViewHeader3;
        this.imageViewHeader4 = imageViewHeader4;
        this.layoutHeader = layoutHeader;
        this.layoutImageView = layoutImageView;
        this.line = line;
        this.recyclerView = recyclerView;
        this.textViewHeader = textViewHeader;
        this.textViewSubHeader = textViewSubHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetOptionListDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.imageViewHeader1;
            // A view with this ID but of another type throws ClassCastException at this assignment
            // rather than taking the missing-ID path.
            ImageView imageViewHeader1 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewHeader1 == null) {
                break missingId;
            }

            id = R.id.imageViewHeader2;
            ImageView imageViewHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewHeader2 == null) {
                break missingId;
            }

            id = R.id.imageViewHeader3;
            ImageView imageViewHeader3 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewHeader3 == null) {
                break missingId;
            }

            id = R.id.imageViewHeader4;
            ImageView imageViewHeader4 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewHeader4 == null) {
                break missingId;
            }

            id = R.id.layout_header;
            Group layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layout_image_view;
            ConstraintRoundedLayout layoutImageView = ViewBindings.findChildViewById(rootView, id);
            if (layoutImageView == null) {
                break missingId;
            }

            // This ID constant is read from another package's R class rather than this app's. The
            // lookup succeeds only if its value equals the ID the line view carries in this
            // layout.
            id = sg.bigo.ads.R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // As with the line lookup, the constant comes from another package's R class, and a
            // failed match reports that resource's name below.
            id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_view_header;
            TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeader == null) {
                break missingId;
            }

            id = R.id.text_view_sub_header;
            TextView textViewSubHeader = ViewBindings.findChildViewById(rootView, id);
            if (textViewSubHeader == null) {
                break missingId;
            }

            // All ten lookups succeeded; the cast needs the root itself to be a ConstraintLayout,
            // since findChildViewById never checked it.
            return new BottomSheetOptionListDialogBinding((ConstraintLayout) rootView, imageViewHeader1,
                    imageViewHeader2, imageViewHeader3, imageViewHeader4, layoutHeader, layoutImageView, line,
                    recyclerView, textViewHeader, textViewSubHeader);
        }
        // Example: if layout_header is absent, the four image lookups before it have passed and id
        // holds R.id.layout_header, so the message names it. Later views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
