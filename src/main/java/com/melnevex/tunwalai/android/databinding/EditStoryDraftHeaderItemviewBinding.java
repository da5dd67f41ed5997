/*
 * Binds the edit_story_draft_header_itemview layout to its root ConstraintLayout and its one
 * required text view, either by inflating the layout or by wrapping a view that is already
 * inflated.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class EditStoryDraftHeaderItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtTotalChapter;

  public EditStoryDraftHeaderItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtTotalChapter) {
    this.rootView = rootView;
    this.txtTotalChapter = txtTotalChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryDraftHeaderItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; the explicit addView below
    // attaches the view when asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.edit_story_draft_header_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryDraftHeaderItemviewBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, when the labeled block is left by break, the code after it
    // can report which id was not found.
    int id;
    missingId: {
      id = R.id.txt_total_chapter;
      TextView txtTotalChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalChapter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new EditStoryDraftHeaderItemviewBinding((ConstraintLayout) rootView, txtTotalChapter);
    }
    // Only reached through the break, so id here is always txt_total_chapter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
