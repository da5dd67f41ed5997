/*
 * Binds the comment-entry layout, which has a text field, a send label, a sticker preview and a
 * tabbed sticker pager, to typed fields. inflate creates the view tree and passes its root to
 * bind. bind resolves fifteen required children in declaration order and stops at the first one
 * absent, throwing an exception that names it. On success it builds one immutable binding, and
 * getRoot returns the bound root. Apart from the ViewStub, every reference stays valid for the
 * life of the tree.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;

/**
 * Each field is final and non-null once produced by bind; the constructor alone performs no
 * checks.
 */
public final class ViewSendCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView buttonClosePreview;

    @NonNull
    public final ImageView buttonToggleSticker;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final EditText editTextComment;

    /**
     * A ConstraintLayout nested inside the root, bound as its own field so callers can work on
     * that subgroup as a whole.
     */
    @NonNull
    public final ConstraintLayout groupStickerList;

    @NonNull
    public final ImageView imageViewPreviewSticker;

    @NonNull
    public final ConstraintLayout layoutComment;

    @NonNull
    public final LinearLayout layoutPreviewSticker;

    @NonNull
    public final ProgressBar progressBarSticker;

    /**
     * Holds the stub itself, not the view it later inflates; after ViewStub.inflate the stub
     * leaves the hierarchy, and this reference keeps pointing at the detached stub.
     */
    @NonNull
    public final ViewStub serverErrorView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textViewCommentSend;

    @NonNull
    public final View topDivider;

    @NonNull
    public final ViewPager2 viewPagerSticker;

    /**
     * Sixteen references in, counting the root; the order of parameters must match the order bind
     * passes them, as several share the same type.
     */
    public ViewSendCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonClosePreview, @NonNull ImageView buttonToggleSticker,
            @NonNull View divider1, @NonNull View divider2, @NonNull EditText editTextComment,
            @NonNull ConstraintLayout groupStickerList, @NonNull ImageView imageViewPreviewSticker,
            @NonNull ConstraintLayout layoutComment, @NonNull LinearLayout layoutPreviewSticker,
            @NonNull ProgressBar progressBarSticker, @NonNull ViewStub serverErrorView,
            @NonNull TabLayout tabLayout, @NonNull TextView textViewCommentSend,
            @NonNull View topDivider, @NonNull ViewPager2 viewPagerSticker) {
        this.rootView = rootView;
        this.buttonClosePreview = buttonClosePreview;
        this.buttonToggleSticker = buttonToggleSticker;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.editTextComment = editTextComment;
        this.groupStickerList = groupStickerList;
        this.imageViewPreviewSticker = imageViewPreviewSticker;
        this.layoutComment = layoutComment;
        this.layoutPreviewSticker = layoutPreviewSticker;
        this.progressBarSticker = progressBarSticker;
        this.serverErrorView = serverErrorView;
        this.tabLayout = tabLayout;
        this.textViewCommentSend = textViewCommentSend;
        this.topDivider = topDivider;
        this.viewPagerSticker = viewPagerSticker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSendCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root, which bind needs,
        // while still using parent for layout params.
        View root = inflater.inflate(R.layout.view_send_comment, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSendCommentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Lookups run in a fixed sequence, and any break jumps past the return to the error path
        // with id naming the failed lookup; e.g. if editTextComment is absent, the four lookups
        // before it succeed and the exception names editTextComment's id.
        missingId: {
            id = R.id.buttonClosePreview;
            ImageView buttonClosePreview = ViewBindings.findChildViewById(rootView, id);
            if (buttonClosePreview == null) {
                break missingId;
            }

            id = R.id.buttonToggleSticker;
            ImageView buttonToggleSticker = ViewBindings.findChildViewById(rootView, id);
            if (buttonToggleSticker == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.editTextComment;
            EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
            if (editTextComment == null) {
                break missingId;
            }

            // Nested ConstraintLayouts are found like any other descendant; only the root is found
            // by casting rather than by lookup.
            id = R.id.groupStickerList;
            ConstraintLayout groupStickerList = ViewBindings.findChildViewById(rootView, id);
            if (groupStickerList == null) {
                break missingId;
            }

            id = R.id.imageViewPreviewSticker;
            ImageView imageViewPreviewSticker = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPreviewSticker == null) {
                break missingId;
            }

            id = R.id.layoutComment;
            ConstraintLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
            if (layoutComment == null) {
                break missingId;
            }

            id = R.id.layoutPreviewSticker;
            LinearLayout layoutPreviewSticker = ViewBindings.findChildViewById(rootView, id);
            if (layoutPreviewSticker == null) {
                break missingId;
            }

            id = R.id.progressBarSticker;
            ProgressBar progressBarSticker = ViewBindings.findChildViewById(rootView, id);
            if (progressBarSticker == null) {
                break missingId;
            }

            // The lookup finds the stub only while it is still in the hierarchy, so bind must run
            // on the tree before the stub has been inflated.
            id = R.id.serverErrorView;
            ViewStub serverErrorView = ViewBindings.findChildViewById(rootView, id);
            if (serverErrorView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // TabLayout comes from the Material components library and is looked up the same way
            // as the platform widgets.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.textViewCommentSend;
            TextView textViewCommentSend = ViewBindings.findChildViewById(rootView, id);
            if (textViewCommentSend == null) {
                break missingId;
            }

            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means all fifteen children were
            // found.
            id = R.id.viewPagerSticker;
            ViewPager2 viewPagerSticker = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerSticker == null) {
                break missingId;
            }

            // The cast needs the bound root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ViewSendCommentBinding((ConstraintLayout) rootView, buttonClosePreview,
                    buttonToggleSticker, divider1, divider2, editTextComment, groupStickerList,
                    imageViewPreviewSticker, layoutComment, layoutPreviewSticker, progressBarSticker,
                    serverErrorView, tabLayout, textViewCommentSend, topDivider, viewPagerSticker);
        }
        // getResourceName yields the package:type/name form of the failed id for the message, and
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
