/*
 * Binds the edit_promote_story_itemview layout to typed references for its button and two text
 * views, all of them required. Callers either call inflate, which builds the view tree and passes
 * it to bind, or hand an already inflated view straight to bind. bind looks up each child by id in
 * a fixed order and throws on the first one it cannot find, so a returned binding always holds
 * every view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class EditPromoteStoryItemviewBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind casts the given view to ConstraintLayout,
   * so the layout's top element must be one or the cast fails.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnPromote;

  @NonNull
  public final TextView labelPromote;

  @NonNull
  public final TextView txtNextPromote;

  public EditPromoteStoryItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPromote, @NonNull TextView labelPromote,
      @NonNull TextView txtNextPromote) {
    this.rootView = rootView;
    this.btnPromote = btnPromote;
    this.labelPromote = labelPromote;
    this.txtNextPromote = txtNextPromote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPromoteStoryItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the view
    // stays detached; adding it is left to the explicit addView below.
    View root = inflater.inflate(R.layout.edit_promote_story_itemview, parent, false);
    // If attachToParent is true, parent must not be null even though it is marked nullable,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPromoteStoryItemviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_promote;
      Button btnPromote = ViewBindings.findChildViewById(rootView, id);
      if (btnPromote == null) {
        break missingId;
      }

      id = R.id.label_promote;
      TextView labelPromote = ViewBindings.findChildViewById(rootView, id);
      if (labelPromote == null) {
        break missingId;
      }

      id = R.id.txt_next_promote;
      TextView txtNextPromote = ViewBindings.findChildViewById(rootView, id);
      if (txtNextPromote == null) {
        break missingId;
      }

      return new EditPromoteStoryItemviewBinding((ConstraintLayout) rootView, btnPromote,
          labelPromote, txtNextPromote);
    }
    // Example: if btn_promote is found but label_promote is not, id still holds label_promote
    // here, and the message ends with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
