package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * A view binding class for the layout file 'vh_claimed_item_inbox_history.xml'.
 */
public final class VhClaimedItemInboxHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final DrawableTextView textViewCopy;

  @NonNull
  public final TextView textViewItem;

  @NonNull
  public final TextView textViewReferenceCode;

  @NonNull
  public final TextView textViewTime;

  public VhClaimedItemInboxHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull DrawableTextView textViewCopy,
      @NonNull TextView textViewItem, @NonNull TextView textViewReferenceCode,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewCopy = textViewCopy;
    this.textViewItem = textViewItem;
    this.textViewReferenceCode = textViewReferenceCode;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link VhClaimedItemInboxHistoryBinding} for the layout file 'vh_claimed_item_inbox_history.xml'. If {@code attachToParent} is true, the view is targeted to {@code parent} as its parent view. If {@code attachToParent} is false, {@code parent} provides only the layout parameters to the root view of the inflated view hierarchy.
   */
  @NonNull
  public static VhClaimedItemInboxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_claimed_item_inbox_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@link VhClaimedItemInboxHistoryBinding} for the layout file 'vh_claimed_item_inbox_history.xml' to the provided {@code rootView}.
   */
  @NonNull
  public static VhClaimedItemInboxHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Order: icon, copy, item, reference code, time. The first missing one is named in the
    // message, for example "Missing required view with ID: …:id/textViewCopy".
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewCopy;
      // Must be a DrawableTextView in the layout. Any other view class with this id gives
      // ClassCastException instead of the missing-id error.
      DrawableTextView textViewCopy = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopy == null) {
        break missingId;
      }

      id = R.id.textViewItem;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      id = R.id.textViewReferenceCode;
      TextView textViewReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferenceCode == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      return new VhClaimedItemInboxHistoryBinding((ConstraintLayout) rootView, imageViewIcon,
          textViewCopy, textViewItem, textViewReferenceCode, textViewTime);
    }
    // id here always names the view whose lookup returned null, since each break follows right
    // after that id was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
