/*
 * Wraps the vh_storydetail_keywords_list layout. inflate builds the tree from that resource and
 * calls bind, which resolves a plain View, a RecyclerView and a TextView by id. Any one of them
 * missing stops bind with an exception; otherwise they are stored with the ConstraintLayout root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhStorydetailKeywordsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class at R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerViewKeyWord;

  @NonNull
  public final TextView textViewTitle;

  public VhStorydetailKeywordsListBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull RecyclerView recyclerViewKeyWord, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.line = line;
    this.recyclerViewKeyWord = recyclerViewKeyWord;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStorydetailKeywordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters. A true attachToParent then
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.vh_storydetail_keywords_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStorydetailKeywordsListBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // The three ids are checked in the order line, recyclerView_keyWord, textView_title. The first
    // null lookup breaks out with id still naming that view.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView_keyWord;
      RecyclerView recyclerViewKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyWord == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new VhStorydetailKeywordsListBinding((ConstraintLayout) rootView, line,
          recyclerViewKeyWord, textViewTitle);
    }
    // Converts the remembered id into its resource name, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
