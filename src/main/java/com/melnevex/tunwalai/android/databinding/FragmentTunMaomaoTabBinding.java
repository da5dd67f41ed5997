/*
 * Gives typed access to the views of a tab page whose root is a NestedScrollView: a save button,
 * four text views and a spacer view. inflate turns the layout resource into a view tree and passes
 * its root to bind. bind looks up the six children by id in a fixed order and either builds the
 * binding or throws, so a returned instance never holds a null field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentTunMaomaoTabBinding implements ViewBinding {
    /**
     * The root here is a NestedScrollView, so bind casts the bound view to that type and getRoot
     * returns it as such.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final TextView txtDiscount;

    @NonNull
    public final TextView txtEdit;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final View vSpaceTitle;

    /**
     * Stores the given references as they are; it neither checks them nor looks anything up.
     */
    public FragmentTunMaomaoTabBinding(
            @NonNull NestedScrollView rootView,
            @NonNull Button buttonSave,
            @NonNull TextView txtDiscount,
            @NonNull TextView txtEdit,
            @NonNull TextView txtSubTitle,
            @NonNull TextView txtTitle,
            @NonNull View vSpaceTitle
    ) {
        this.rootView = rootView;
        this.buttonSave = buttonSave;
        this.txtDiscount = txtDiscount;
        this.txtEdit = txtEdit;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
        this.vSpaceTitle = vSpaceTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTunMaomaoTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attach false so the inflater returns the layout root itself;
        // attachToParent true then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tun_maomao_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTunMaomaoTabBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it names the child that was not
            // found; a missing buttonSave gives a message with R.id.buttonSave's resource name.
            id = R.id.buttonSave;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.txtDiscount;
            TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
            if (txtDiscount == null) {
                break missingId;
            }

            id = R.id.txtEdit;
            TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
            if (txtEdit == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            // This id comes from com.melnevex.shared.models.R, and the layout child must carry this
            // same id for the lookup to succeed.
            id = com.melnevex.shared.models.R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // vSpaceTitle is bound as a plain View, so any view type carrying this id is accepted.
            id = R.id.vSpaceTitle;
            View vSpaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast fails with ClassCastException
            // if the bound root is not a NestedScrollView.
            return new FragmentTunMaomaoTabBinding((NestedScrollView) rootView, buttonSave, txtDiscount,
                    txtEdit, txtSubTitle, txtTitle, vSpaceTitle);
        }
        // Runs only after a break out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
