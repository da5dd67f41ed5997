/*
 * Binds the two TextViews of the edit_story_synopsis_itemview layout, textViewSynopsis and
 * textViewTitle, under a ConstraintLayout root. inflate inflates the layout without attaching,
 * optionally adds it to parent, then calls bind. bind looks up each child in turn and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class EditStorySynopsisItemviewBinding implements ViewBinding {
    @NonNull
    public final TextView textViewSynopsis;

    @NonNull
    public final TextView textViewTitle;

    public EditStorySynopsisItemviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textViewSynopsis, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.textViewSynopsis = textViewSynopsis;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static EditStorySynopsisItemviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_story_synopsis_itemview, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditStorySynopsisItemviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_view_synopsis;
            TextView textViewSynopsis = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewSynopsis == null) {
                break missingId;
            }

            // The lookup is limited to this rootView's descendants, so other layouts that use
            // R.id.text_view_title do not affect it.
            id = R.id.text_view_title;
            TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Both arguments are TextViews, so the positional order, synopsis then title, must
            // match the constructor or the fields would be swapped without an error.
            return new EditStorySynopsisItemviewBinding((ConstraintLayout) rootView,
                    textViewSynopsis, textViewTitle);
        }
        // Reports the ID of whichever lookup broke out; if both are missing, that is
        // text_view_synopsis, as it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
