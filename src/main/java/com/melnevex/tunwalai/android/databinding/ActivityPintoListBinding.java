/*
 * Holds typed references to a LinearLayout screen root with two children: a FrameLayout content
 * area and a toolbar. Callers get an instance from inflate, which builds the layout and then
 * delegates to bind, or they call bind directly on a view that is already inflated. bind looks up
 * each child by id and throws if one is absent, so every field of a finished instance is non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

@SuppressWarnings("unused")
public final class ActivityPintoListBinding implements ViewBinding {
    /**
     * This is the view handed to bind. getRoot returns it so callers can attach or display the
     * whole hierarchy.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentMain;

    @NonNull
    public final Toolbar toolbarRec;

    public ActivityPintoListBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout contentMain,
            @NonNull Toolbar toolbarRec
    ) {
        this.rootView = rootView;

        this.contentMain = contentMain;

        this.toolbarRec = toolbarRec;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPintoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPintoListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // that root is what bind needs. The view is attached below instead, so parent must be
        // non-null whenever attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_pinto_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPintoListBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup that fails stores its id and breaks to the throw after this block. The
        // return runs only when both views are found. If content_main and toolbar_rec are both
        // missing, the message names content_main, because it is checked first.
        missingId: {

            FrameLayout contentMain = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_main);

            if (contentMain == null)  {
                id = R.id.content_main;
                break missingId;
            }

            Toolbar toolbarRec = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_rec);
            if (toolbarRec == null) {
                id = R.id.toolbar_rec;
                break missingId;
            }
            return new ActivityPintoListBinding((LinearLayout) rootView, contentMain, toolbarRec);
        }
        // getResourceName turns the numeric id into its readable package:type/entry form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
