/*
 * Binds a settings row layout, which has a label and a switch, to typed fields. inflate builds the
 * row and passes its root to bind. bind finds both children and returns a binding, or throws
 * naming the one that is absent.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.R;

/**
 * The binding holds three final references set once by the constructor; getRoot returns the bound
 * root.
 */
public final class ViewSettingSwitchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView menuItem;

    @NonNull
    public final SwitchMaterial switchItem;

    public ViewSettingSwitchItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView menuItem, @NonNull SwitchMaterial switchItem) {
        this.rootView = rootView;
        this.menuItem = menuItem;
        this.switchItem = switchItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row's root, not the parent; the parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.view_setting_switch_item, parent, false);
        // When attachToParent is true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSettingSwitchItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // The label is checked first, so if both children are absent the exception names menuItem.
        missingId: {
            id = R.id.menuItem;
            TextView menuItem = ViewBindings.findChildViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            id = R.id.switchItem;
            // SwitchMaterial is the Material components switch, found by id like any other
            // descendant of the root.
            SwitchMaterial switchItem = ViewBindings.findChildViewById(rootView, id);
            if (switchItem == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the row's root is
            // of another type.
            return new ViewSettingSwitchItemBinding((ConstraintLayout) rootView, menuItem,
                    switchItem);
        }
        // getResourceName turns the failed id into its package:type/name form, or throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
