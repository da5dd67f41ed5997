/*
 * Wraps the vh_tunlist_editors_pick_item layout. inflate builds it from the resource and calls
 * bind, which finds an ImageView, two TextViews and a TunListPreviewView by id. The first missing
 * one stops bind with an exception; otherwise the four views are stored with the ConstraintLayout
 * root in final fields.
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
import com.melnevex.tunwalai.android.view.TunListPreviewView;

public final class VhTunlistEditorsPickItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final TextView textViewTunlistName;

  /**
   * Typed as the app's TunListPreviewView. The view at R.id.tunlist_previewView must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhTunlistEditorsPickItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMore, @NonNull TextView textViewOwnersName,
      @NonNull TextView textViewTunlistName, @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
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
  public static VhTunlistEditorsPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate, then adds the root only if attachToParent is true. In that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.vh_tunlist_editors_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistEditorsPickItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run in the order icon_more, textView_owners_name, textView_tunlist_name,
    // tunlist_previewView. If the first two are both missing, only icon_more is reported.
    missingId: {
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

      // Reached only when all four lookups succeed. The root must also be a ConstraintLayout for
      // this cast to pass.
      return new VhTunlistEditorsPickItemBinding((ConstraintLayout) rootView, iconMore,
          textViewOwnersName, textViewTunlistName, tunlistPreviewView);
    }
    // The id left over from the failed step is turned into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
