/*
 * Gives typed access to the root ConstraintLayout and five child views of a bound view tree, among
 * them a RecyclerView. Its only entry point is bind, so the caller obtains the view tree and
 * passes its root. bind looks up each child by id in a fixed order and throws on the first one
 * absent.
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

public final class VhEbookDetailContentWarningBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconContentWarning;

    @NonNull
    public final TextView labelContentWarning;

    @NonNull
    public final TextView labelSpoilerAlert;

    @NonNull
    public final RecyclerView recyclerViewContentWarning;

    @NonNull
    public final TextView textViewSeeMore;

    public VhEbookDetailContentWarningBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconContentWarning, @NonNull TextView labelContentWarning,
            @NonNull TextView labelSpoilerAlert, @NonNull RecyclerView recyclerViewContentWarning,
            @NonNull TextView textViewSeeMore) {
        this.rootView = rootView;
        this.iconContentWarning = iconContentWarning;
        this.labelContentWarning = labelContentWarning;
        this.labelSpoilerAlert = labelSpoilerAlert;
        this.recyclerViewContentWarning = recyclerViewContentWarning;
        this.textViewSeeMore = textViewSeeMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout whose tree holds all five ids; anything less throws
     * rather than returning.
     */
    @NonNull
    public static VhEbookDetailContentWarningBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on an early break it names the view that was not found:
        // with iconContentWarning present and labelContentWarning absent, the message reports
        // labelContentWarning.
        int id;
        missingId: {
            id = R.id.iconContentWarning;
            ImageView iconContentWarning = ViewBindings.findChildViewById(rootView, id);
            if (iconContentWarning == null) {
                break missingId;
            }

            id = R.id.labelContentWarning;
            TextView labelContentWarning = ViewBindings.findChildViewById(rootView, id);
            if (labelContentWarning == null) {
                break missingId;
            }

            id = R.id.labelSpoilerAlert;
            TextView labelSpoilerAlert = ViewBindings.findChildViewById(rootView, id);
            if (labelSpoilerAlert == null) {
                break missingId;
            }

            id = R.id.recyclerViewContentWarning;
            // The RecyclerView is only located here; no adapter or layout manager is set on it by
            // this code.
            RecyclerView recyclerViewContentWarning = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewContentWarning == null) {
                break missingId;
            }

            id = R.id.textViewSeeMore;
            TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeeMore == null) {
                break missingId;
            }

            return new VhEbookDetailContentWarningBinding((ConstraintLayout) rootView, iconContentWarning,
                    labelContentWarning, labelSpoilerAlert, recyclerViewContentWarning, textViewSeeMore);
        }
        // getResourceName throws Resources.NotFoundException if the id has no entry, in place of
        // the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
