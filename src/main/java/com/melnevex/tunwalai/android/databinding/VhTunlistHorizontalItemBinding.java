/*
 * Holds typed references to the views of the vh_tunlist_horizontal_item layout so callers avoid
 * repeated id lookups. inflate builds the view tree from that layout and hands its root to bind,
 * which finds the four required child views by id and builds the binding. bind can also be called
 * directly on a tree inflated elsewhere. Every field is set once in the constructor and never
 * changes.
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

public final class VhTunlistHorizontalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhTunlistHorizontalItemBinding(@NonNull ConstraintLayout rootView,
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
  public static VhTunlistHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view; attachment happens below only on request, so parent must be non-null whenever
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.vh_tunlist_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistHorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first missing view, checked in the order iconMore, textViewOwnersName,
    // textViewTunlistName, tunlistPreviewView.
    missingId: {
      id = R.id.iconMore;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.textViewOwnersName;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it runs only
      // after all four children were found.
      return new VhTunlistHorizontalItemBinding((ConstraintLayout) rootView, iconMore,
          textViewOwnersName, textViewTunlistName, tunlistPreviewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
