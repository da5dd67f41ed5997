/*
 * Turns R.layout.bottom_sheet_image_confirm_delete, whose root is a LinearLayout, into typed view
 * references. inflate builds the tree and calls bind. bind finds five child views by id in a fixed
 * order and passes them to the private constructor. Because the constructor is private, instances
 * come only from bind or the inflate methods.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Views of the delete confirmation sheet with a picture: image, title, description, delete and cancel buttons.
 */
public final class BottomSheetImageConfirmDeleteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewDesc;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnCancel;

    /**
     * Private, so a binding exists only after bind has found every view.
     */
    private BottomSheetImageConfirmDeleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView textViewTitle, @NonNull TextView textViewDesc, @NonNull Button btnDelete, @NonNull Button btnCancel) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewTitle = textViewTitle;
        this.textViewDesc = textViewDesc;
        this.btnDelete = btnDelete;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetImageConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetImageConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself. With true it would
        // return parent, and the LinearLayout cast in bind would act on the wrong view.
        View root = inflater.inflate(R.layout.bottom_sheet_image_confirm_delete, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException on this line.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static BottomSheetImageConfirmDeleteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageView;
            // findChildViewById searches below rootView and returns null when the id is absent,
            // which sends control out of the block to the error path.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewDesc;
            TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
            if (textViewDesc == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a LinearLayout.
            return new BottomSheetImageConfirmDeleteBinding((LinearLayout) rootView, imageView, textViewTitle, textViewDesc, btnDelete, btnCancel);
        }
        // Reached only through a break, where id still holds the id of the view that was not
        // found. For example, if btnDelete is missing, the message names btnDelete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
