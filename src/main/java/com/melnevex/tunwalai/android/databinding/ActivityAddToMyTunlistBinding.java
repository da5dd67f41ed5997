/*
 * Holds typed references to the views of the activity_add_to_my_tunlist layout, so an activity can
 * use them without repeated lookups. A caller gets an instance from inflate, which inflates the
 * layout and passes its root to bind, or by calling bind on a view it already has. bind finds all
 * eleven required children by id and then builds the binding. If any child is missing it throws,
 * naming the first id not found. So once a binding exists, every field is non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melnevex.tunwalai.android.R;

public final class ActivityAddToMyTunlistBinding implements ViewBinding {
  /**
   * The layout root, also returned by getRoot. bind casts the root to ConstraintLayout, so the
   * layout's top view must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCreateNewTunlist;

  @NonNull
  public final Button buttonNewTunlist;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final ConstraintLayout layoutEmptyTunlist;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewNoTunlistDescription;

  @NonNull
  public final TextView textViewNoTunlistTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vLineToolbar;

  /**
   * Stores the references as given without checking them; bind is what guarantees they are all
   * non-null.
   */
  public ActivityAddToMyTunlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCreateNewTunlist, @NonNull Button buttonNewTunlist,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewEmpty,
      @NonNull ConstraintLayout layoutEmptyTunlist, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewHeader, @NonNull TextView textViewNoTunlistDescription,
      @NonNull TextView textViewNoTunlistTitle, @NonNull Toolbar toolbar,
      @NonNull View vLineToolbar) {
    this.rootView = rootView;
    this.buttonCreateNewTunlist = buttonCreateNewTunlist;
    this.buttonNewTunlist = buttonNewTunlist;
    this.imageViewBack = imageViewBack;
    this.imageViewEmpty = imageViewEmpty;
    this.layoutEmptyTunlist = layoutEmptyTunlist;
    this.recyclerView = recyclerView;
    this.textViewHeader = textViewHeader;
    this.textViewNoTunlistDescription = textViewNoTunlistDescription;
    this.textViewNoTunlistTitle = textViewNoTunlistTitle;
    this.toolbar = toolbar;
    this.vLineToolbar = vLineToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToMyTunlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes in the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToMyTunlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand when asked. That way the
    // layout root, not the parent, is what goes to bind. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_add_to_my_tunlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToMyTunlistBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.button_create_new_tunlist;
      // Searches the root's descendants for the id. A null result means the layout has no view
      // with that id.
      MaterialButton buttonCreateNewTunlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateNewTunlist == null) {
        // Leaves id at R.id.button_create_new_tunlist and skips straight to building the error
        // message after the block.
        break missingId;
      }

      id = R.id.button_new_tunlist;
      Button buttonNewTunlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewTunlist == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        // For example, if image_view_back is missing, the first two lookups succeed, id stays at
        // R.id.image_view_back, and that name goes into the exception.
        break missingId;
      }

      id = R.id.image_view_empty;
      ImageView imageViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty_tunlist;
      ConstraintLayout layoutEmptyTunlist = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTunlist == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_no_tunlist_description;
      TextView textViewNoTunlistDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTunlistDescription == null) {
        break missingId;
      }

      id = R.id.text_view_no_tunlist_title;
      TextView textViewNoTunlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTunlistTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_line_toolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ActivityAddToMyTunlistBinding((ConstraintLayout) rootView, buttonCreateNewTunlist,
          buttonNewTunlist, imageViewBack, imageViewEmpty, layoutEmptyTunlist, recyclerView,
          textViewHeader, textViewNoTunlistDescription, textViewNoTunlistTitle, toolbar,
          vLineToolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
