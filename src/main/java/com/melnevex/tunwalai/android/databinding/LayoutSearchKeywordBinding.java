/*
 * Binds the two text views of the search keyword layout under a LinearLayout root. bind looks up
 * textView5 and then txtSearchKeywordNotFound, and throws naming the first one that is absent
 * instead of returning a binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Layout-specific ViewBinding for {@code R.layout.layout_search_keyword}.
 *
 * <p><b>Purpose:</b> Defines typed Android ViewBinding access for View references required by
 * {@code layout/layout_search_keyword.xml}.
 */
public final class LayoutSearchKeywordBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView textView5;

  @NonNull public final TextView txtSearchKeywordNotFound;

  public LayoutSearchKeywordBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView textView5,
      @NonNull TextView txtSearchKeywordNotFound) {
    this.rootView = rootView;
    this.textView5 = textView5;
    this.txtSearchKeywordNotFound = txtSearchKeywordNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A missing textView5 stops the search at once, so the error names R.id.textView5 even if
   * txtSearchKeywordNotFound is also absent. Both views must be found below the root, not on it.
   */
  @NonNull
  public static LayoutSearchKeywordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txtSearchKeywordNotFound;
      TextView txtSearchKeywordNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchKeywordNotFound == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and it runs only after both children were
      // found.
      return new LayoutSearchKeywordBinding((LinearLayout) rootView, textView5,
          txtSearchKeywordNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
