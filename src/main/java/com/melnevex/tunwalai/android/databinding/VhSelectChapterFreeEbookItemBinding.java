/*
 * Binds the vh_select_chapter_free_ebook_item layout, a ConstraintLayout row holding a checkbox
 * and a chapter-title text. inflate builds the tree, and bind resolves both children by ID before
 * the constructor stores them.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class VhSelectChapterFreeEbookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView txtChapterTitle;

  public VhSelectChapterFreeEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView txtChapterTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.txtChapterTitle = txtChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhSelectChapterFreeEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is written with the app's fully qualified R class. It is inflated unattached,
    // then added manually, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(
        com.melnevex.tunwalai.android.R.layout.vh_select_chapter_free_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSelectChapterFreeEbookItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the child that was not found.
    int id;
    missingId: {
      // The checkbox ID comes from the imported com.facebook.R class, whereas the layout and the
      // title ID use the app's own R. The lookup succeeds only when the layout gives the checkbox
      // that exact ID.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.txtChapterTitle;
      TextView txtChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterTitle == null) {
        break missingId;
      }

      return new VhSelectChapterFreeEbookItemBinding((ConstraintLayout) rootView, checkbox,
          txtChapterTitle);
    }
    // getResourceName resolves whichever ID was last assigned, from either R class, into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
