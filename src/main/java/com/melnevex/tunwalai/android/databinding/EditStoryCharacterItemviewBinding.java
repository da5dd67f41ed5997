/*
 * Binds the edit_story_character_itemview layout, whose layout and ids come from the imported R
 * class, to typed references for a label, a RecyclerView and a button. inflate creates the view
 * tree and delegates to bind. bind checks the label, list and button ids in that order and throws
 * on the first one absent, so callers never receive a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class EditStoryCharacterItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelCharacter;

  /**
   * bind only finds this list; it sets no adapter or layout manager, so whoever holds the binding
   * must set them before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button textViewEditCharacter;

  public EditStoryCharacterItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelCharacter, @NonNull RecyclerView recyclerView,
      @NonNull Button textViewEditCharacter) {
    this.rootView = rootView;
    this.labelCharacter = labelCharacter;
    this.recyclerView = recyclerView;
    this.textViewEditCharacter = textViewEditCharacter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryCharacterItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params even though attachToRoot is false here;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.edit_story_character_itemview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryCharacterItemviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.label_character;
      TextView labelCharacter = ViewBindings.findChildViewById(rootView, id);
      if (labelCharacter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_edit_character;
      Button textViewEditCharacter = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditCharacter == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new EditStoryCharacterItemviewBinding((ConstraintLayout) rootView, labelCharacter,
          recyclerView, textViewEditCharacter);
    }
    // Example: with label_character and recycler_view present but text_view_edit_character absent,
    // id holds the button's id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
