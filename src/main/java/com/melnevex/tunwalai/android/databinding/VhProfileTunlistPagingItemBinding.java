/*
 * Binds the vh_profile_tunlist_paging_item layout to three child views and its ConstraintLayout
 * root. inflate creates the tree and hands the root to bind, which resolves each id in order and
 * builds the binding only when all three are found. A missing view ends in NullPointerException
 * naming its id.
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

public final class VhProfileTunlistPagingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView textViewTunlistName;

  /**
   * Typed as the app's TunListPreviewView, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhProfileTunlistPagingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMore, @NonNull TextView textViewTunlistName,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileTunlistPagingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent only as the source of layout params; the add
    // below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.vh_profile_tunlist_paging_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileTunlistPagingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_more;
      // The resource id is icon_more while the field is iconMore; the lookup follows the id as
      // written in the layout.
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.textViewTunlistName;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = R.id.tunlistPreviewView;
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // Reached only when no break fired; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new VhProfileTunlistPagingItemBinding((ConstraintLayout) rootView, iconMore,
          textViewTunlistName, tunlistPreviewView);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
