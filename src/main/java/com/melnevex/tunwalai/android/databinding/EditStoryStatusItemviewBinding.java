/*
 * Gives typed access to the two MaterialButtons and the MaterialButtonToggleGroup of the
 * edit_story_status_itemview layout. inflate builds the layout and hands its root to bind. bind
 * finds all three views among the root's descendants and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.melnevex.tunwalai.android.R;

public final class EditStoryStatusItemviewBinding implements ViewBinding {
    @NonNull
    public final MaterialButton buttonHide;

    @NonNull
    public final MaterialButton buttonShow;

    /**
     * Found on its own, separately from the two buttons. bind does not check that the buttons sit
     * inside this group, only that each ID exists somewhere under the root.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleButton;

    public EditStoryStatusItemviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonHide, @NonNull MaterialButton buttonShow,
            @NonNull MaterialButtonToggleGroup toggleButton) {
        this.rootView = rootView;
        this.buttonHide = buttonHide;
        this.buttonShow = buttonShow;
        this.toggleButton = toggleButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static EditStoryStatusItemviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_story_status_itemview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditStoryStatusItemviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which ID is reported when more than one is absent: with
            // both buttons missing, the message names button_hide.
            id = R.id.button_hide;
            MaterialButton buttonHide = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonHide == null) {
                break missingId;
            }

            id = R.id.button_show;
            MaterialButton buttonShow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonShow == null) {
                break missingId;
            }

            id = R.id.toggle_button;
            MaterialButtonToggleGroup toggleButton = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            // buttonHide and buttonShow share a type, so swapping them in this call would still
            // compile and bind each field to the other button.
            return new EditStoryStatusItemviewBinding((ConstraintLayout) rootView, buttonHide,
                    buttonShow, toggleButton);
        }
        // id holds the ID whose lookup broke out of the block, and the resource name makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
