/*
 * Wraps the vh_tunlist_grid_item layout. It uses the same four ids as
 * VhTunlistEditorsPickItemBinding and adds badge_share_status, typed as DrawableTextView. inflate
 * builds the tree and calls bind. bind finds the five children in a fixed order and throws on the
 * first one absent. Otherwise it hands them with the ConstraintLayout root to the constructor.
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
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

public final class VhTunlistGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as DrawableTextView, so the view at R.id.badge_share_status must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView badgeShareStatus;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhTunlistGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView badgeShareStatus, @NonNull ImageView iconMore,
      @NonNull TextView textViewOwnersName, @NonNull TextView textViewTunlistName,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.badgeShareStatus = badgeShareStatus;
    this.iconMore = iconMore;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhTunlistGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies layout parameters, then attaches only on request. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.vh_tunlist_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistGridItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // badge_share_status is checked first, so a layout missing both it and icon_more reports
    // badge_share_status.
    missingId: {
      id = R.id.badge_share_status;
      DrawableTextView badgeShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeShareStatus == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.textView_owners_name;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.textView_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = R.id.tunlist_previewView;
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // Reached once all five children are found. The final cast requires the root to be a
      // ConstraintLayout.
      return new VhTunlistGridItemBinding((ConstraintLayout) rootView, badgeShareStatus, iconMore,
          textViewOwnersName, textViewTunlistName, tunlistPreviewView);
    }
    // Maps the remembered id to its package:type/entry name for the exception message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
