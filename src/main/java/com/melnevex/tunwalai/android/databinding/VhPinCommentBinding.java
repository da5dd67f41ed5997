/*
 * Binds the vh_pin_comment layout: a header TextView plus an included comment layout that is
 * wrapped in its own VhCommentBinding rather than exposed as a plain view. inflate creates the
 * tree and passes its root to bind, which resolves the include first and the header second,
 * throwing on the first of the two that is missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhPinCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Binding for the included layout, so its child views are reached through this object.
     */
    @NonNull
    public final VhCommentBinding layoutComment;

    @NonNull
    public final TextView textViewHeader;

    public VhPinCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull VhCommentBinding layoutComment, @NonNull TextView textViewHeader) {
        this.rootView = rootView;
        this.layoutComment = layoutComment;
        this.textViewHeader = textViewHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VhPinCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; the
        // optional addView afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.vh_pin_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VhPinCommentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.layout_comment;
            View layoutComment = ViewBindings.findChildViewById(rootView, id);
            if (layoutComment == null) {
                break missingId;
            }
            // The found view is handed to VhCommentBinding.bind, which resolves the included
            // layout's own children; this happens before textView_header is looked up.
            VhCommentBinding binding_layoutComment = VhCommentBinding.bind(layoutComment);

            id = R.id.textView_header;
            TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeader == null) {
                break missingId;
            }

            return new VhPinCommentBinding((ConstraintLayout) rootView, binding_layoutComment,
                    textViewHeader);
        }
        // Only lookups made in this method reach here, with id naming the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
