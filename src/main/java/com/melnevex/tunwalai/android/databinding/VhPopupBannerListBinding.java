/*
 * Binds the vh_popup_banner_list layout, a ConstraintLayout holding one required banner ImageView.
 * bind looks that image up among the root's descendants and returns a binding with both
 * references, or throws a NullPointerException whose message gives the resource name of
 * imageView_banner when it is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhPopupBannerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewBanner;

    public VhPopupBannerListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewBanner) {
        this.rootView = rootView;
        this.imageViewBanner = imageViewBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VhPopupBannerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root is returned; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.vh_popup_banner_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VhPopupBannerListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imageView_banner;
            ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBanner == null) {
                break missingId;
            }

            return new VhPopupBannerListBinding((ConstraintLayout) rootView, imageViewBanner);
        }
        // Reached only after the single lookup broke out of the block, so id is always
        // imageView_banner here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
