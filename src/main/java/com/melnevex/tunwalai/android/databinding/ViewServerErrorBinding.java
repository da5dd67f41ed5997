/*
 * Binds the server-error layout's retry button, image and description text to typed fields. Only
 * bind is offered, so callers supply an already built view. bind finds three children, reuses the
 * root itself as the server error view, and throws naming the first child it cannot find.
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

/**
 * The fields are final and set once; two of them refer to the same root object.
 */
public final class ViewServerErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button buttonRetry;

    @NonNull
    public final ImageView imageViewTunya;

    @NonNull
    public final TextView textViewDescription;

    /**
     * Same object as rootView, because bind assigns both from the one root it receives.
     */
    @NonNull
    public final ConstraintLayout viewServerError;

    public ViewServerErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonRetry, @NonNull ImageView imageViewTunya,
            @NonNull TextView textViewDescription, @NonNull ConstraintLayout viewServerError) {
        this.rootView = rootView;
        this.buttonRetry = buttonRetry;
        this.imageViewTunya = imageViewTunya;
        this.textViewDescription = textViewDescription;
        this.viewServerError = viewServerError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * findChildViewById searches below the root and not the root itself, so the root is cast
     * directly rather than looked up.
     */
    @NonNull
    public static ViewServerErrorBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // A break at any lookup leaves id holding the failed one for the error path.
            id = R.id.buttonRetry;
            Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetry == null) {
                break missingId;
            }

            id = R.id.imageViewTunya;
            ImageView imageViewTunya = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTunya == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            // The root layout itself is the server error view.
            ConstraintLayout viewServerError = (ConstraintLayout) rootView;

            // Both the rootView and viewServerError arguments are the same cast root, so a root
            // that is not a ConstraintLayout throws ClassCastException.
            return new ViewServerErrorBinding((ConstraintLayout) rootView, buttonRetry, imageViewTunya,
                    textViewDescription, viewServerError);
        }
        // The numeric id is converted to its resource name for the message; an id unknown to these
        // resources makes getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
