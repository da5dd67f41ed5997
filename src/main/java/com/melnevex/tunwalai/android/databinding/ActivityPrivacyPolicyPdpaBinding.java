/*
 * Holds typed references for a screen with a close icon, a WebView and an embedded loading layout,
 * all under a ConstraintLayout root. inflate builds the layout and hands its root to bind. bind
 * finds each child by id, and for the embedded loading layout it wraps that child in its own
 * binding object. Any missing child aborts with a NullPointerException that names it, so each
 * field of a built instance is set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

@SuppressWarnings("unused")
public final class ActivityPrivacyPolicyPdpaBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final AppCompatImageView imvClose;

/**
 * A nested binding, not a view. The loading layout's inner views are reached through this object,
 * not through fields of this class.
 */
@NonNull
public final LayoutLoadingTunyaEmbeddedBinding layoutLoading;

@NonNull
public final WebView webViewPDPA;

public ActivityPrivacyPolicyPdpaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imvClose,
        @NonNull LayoutLoadingTunyaEmbeddedBinding layoutLoading, @NonNull WebView webViewPDPA) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.layoutLoading = layoutLoading;
    this.webViewPDPA = webViewPDPA;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityPrivacyPolicyPdpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityPrivacyPolicyPdpaBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
    // attachToRoot false returns the inflated root that bind needs, not parent. A null parent
    // combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_privacy_policy_pdpa, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityPrivacyPolicyPdpaBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
        AppCompatImageView imvClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imv_close);
        if (imvClose == null) {
            id = R.id.imv_close;
            break missingId;
        }
        // Fetched as a plain View because it is only used as the root that the nested binding is
        // built from.
        View layoutLoading = ViewBindings.findChildViewById(rootView, R.id.layout_loading);
        if (layoutLoading == null) {
            id = R.id.layout_loading;
            break missingId;
        }
        // Runs only after the null check above, so the nested bind always receives a non-null
        // view.
        LayoutLoadingTunyaEmbeddedBinding binding_layoutLoading = LayoutLoadingTunyaEmbeddedBinding.bind(layoutLoading);

        WebView webViewPDPA = (WebView) ViewBindings.findChildViewById(rootView, R.id.web_view_pdpa);
        if (webViewPDPA == null) {
            id = R.id.web_view_pdpa;
            break missingId;
        }
        return new ActivityPrivacyPolicyPdpaBinding((ConstraintLayout) rootView, imvClose,
                binding_layoutLoading, webViewPDPA);
    }
    // Reached only through a break, with id set to the first missing view's id, which is then
    // turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
