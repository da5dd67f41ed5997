/*
 * Wraps a view root the caller has already inflated, checks that its five required children exist,
 * and keeps typed references to them. This class offers no inflate, only bind, so the caller
 * inflates and passes the root in. bind looks up the children in order, and the first absent one
 * stops it with a NullPointerException that names that ID. The root itself must be a
 * ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class FragmentAddCharacterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout buttonAddCharacter;

    @NonNull
    public final ImageView imageViewBack;

    /**
     * Found by a child lookup like the others, so it must be a descendant of rootView, not the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout mToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewSaveStoryButtonAddCharacterFragment;

    public FragmentAddCharacterBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout buttonAddCharacter, @NonNull ImageView imageViewBack,
            @NonNull ConstraintLayout mToolbar, @NonNull RecyclerView recyclerView,
            @NonNull TextView textViewSaveStoryButtonAddCharacterFragment) {
        this.rootView = rootView;
        this.buttonAddCharacter = buttonAddCharacter;
        this.imageViewBack = imageViewBack;
        this.mToolbar = mToolbar;
        this.recyclerView = recyclerView;
        this.textViewSaveStoryButtonAddCharacterFragment = textViewSaveStoryButtonAddCharacterFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only reads the given view tree and attaches nothing to any parent.
     */
    @NonNull
    public static FragmentAddCharacterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order, so when several views are absent the message names
            // the earliest, e.g. button_add_character before image_view_back.
            id = R.id.button_add_character;
            LinearLayout buttonAddCharacter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonAddCharacter == null) {
                break missingId;
            }

            id = R.id.image_view_back;
            ImageView imageViewBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewBack == null) {
                break missingId;
            }

            id = R.id.m_toolbar;
            ConstraintLayout mToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }

            // The lookup succeeds only if R.id.recycler_view equals the ID set on the view in this
            // layout.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView_saveStoryButton_addCharacterFragment;
            TextView textViewSaveStoryButtonAddCharacterFragment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewSaveStoryButtonAddCharacterFragment == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. No earlier step checks the root's type,
            // so this cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentAddCharacterBinding((ConstraintLayout) rootView, buttonAddCharacter,
                    imageViewBack, mToolbar, recyclerView, textViewSaveStoryButtonAddCharacterFragment);
        }
        // id still holds the failed lookup's ID. An ID without a resource entry makes
        // getResourceName throw Resources.NotFoundException instead of producing the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
