/*
 * Gives an inbox list row typed access to its message text, notification icon, AI cover badge and
 * mask, badge-type icon, read-more icon and time-ago text. inflate creates
 * R.layout.item_inbox_list and passes the root to bind. A supplied parent gives the row layout
 * params for that container. bind resolves seven ids in a fixed order and only then constructs the
 * holder, casting the root to ConstraintLayout.
 */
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

/**
 * Holds the views of item_inbox_list. Each is found once in bind and kept in a final field.
 */
public final class ItemInboxListBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. The cast in bind makes a root that is not a ConstraintLayout
   * fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final ImageView imageViewNotificationIcon;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  /**
   * Declared as a plain View, so only View-level state such as visibility or background is
   * reachable through this field without a cast.
   */
  @NonNull
  public final View viewAiCoverMask;

  @NonNull
  public final ImageView imageViewNotificationBadgeType;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final TextView textViewCreatedTimeAgo;

  public ItemInboxListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewMessage, @NonNull ImageView imageViewNotificationIcon, @NonNull ImageView imageViewAiCoverBadge, @NonNull View viewAiCoverMask, @NonNull ImageView imageViewNotificationBadgeType, @NonNull ImageView imageViewReadMore, @NonNull TextView textViewCreatedTimeAgo) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
    this.imageViewNotificationIcon = imageViewNotificationIcon;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.viewAiCoverMask = viewAiCoverMask;
    this.imageViewNotificationBadgeType = imageViewNotificationBadgeType;
    this.imageViewReadMore = imageViewReadMore;
    this.textViewCreatedTimeAgo = textViewCreatedTimeAgo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root then has no layout params until a
   * container assigns them.
   */
  @NonNull
  public static ItemInboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row's root, while parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.item_inbox_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static ItemInboxListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // Lookups stop at the first null. If both textViewMessage and imageViewReadMore are absent,
    // the break happens at the first lookup and the error names textViewMessage only.
    missingId: {
      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.imageViewNotificationIcon;
      ImageView imageViewNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotificationIcon == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      View viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      id = R.id.imageViewNotificationBadgeType;
      ImageView imageViewNotificationBadgeType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotificationBadgeType == null) {
        break missingId;
      }

      id = R.id.imageViewReadMore;
      ImageView imageViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadMore == null) {
        break missingId;
      }

      id = R.id.textViewCreatedTimeAgo;
      TextView textViewCreatedTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreatedTimeAgo == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ItemInboxListBinding((ConstraintLayout) rootView, textViewMessage, imageViewNotificationIcon, imageViewAiCoverBadge, viewAiCoverMask, imageViewNotificationBadgeType, imageViewReadMore, textViewCreatedTimeAgo);
    }
    // Turns the int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
