/*
 * Gives typed access to the six views of an option dialog layout with cancel and confirm buttons,
 * so callers avoid repeated findViewById calls. The static bind method is the entry point. Given
 * an already inflated root, it looks up each child by ID in a fixed order. It then either builds
 * an instance or throws, naming the first ID it could not find, and getRoot returns that same
 * root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class BottomSheetOptionDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewTitle;

    public BottomSheetOptionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
            @NonNull Button buttonConfirm, @NonNull ImageView imageView, @NonNull TextView textViewDescription,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.imageView = imageView;
        this.textViewDescription = textViewDescription;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetOptionDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_cancel;
            // findChildViewById searches below the root, not the root itself. A view with this ID
            // that is not a Button throws ClassCastException here instead of reaching the
            // missing-ID path.
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_confirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view_description;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.text_view_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast needs the root itself to be a
            // ConstraintLayout.
            return new BottomSheetOptionDialogBinding((ConstraintLayout) rootView, buttonCancel, buttonConfirm,
                    imageView, textViewDescription, textViewTitle);
        }
        // Example: with button_confirm absent, id still holds R.id.button_confirm, so the message
        // names that resource. If several views are missing, only the first in lookup order is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
