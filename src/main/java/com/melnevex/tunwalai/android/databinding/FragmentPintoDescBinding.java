/*
 * Binds the views of the fragment_pinto_desc layout to typed final fields, so callers don't need
 * findViewById calls. A binding comes either from inflate, which creates the layout and then
 * delegates to bind, or from bind on a view that is already inflated. bind looks up ten required
 * children by id and wraps the layout_pinto_empty child in its own LayoutPintoEmptyBinding. It
 * then either returns a fully populated instance or throws, naming the first id it did not find.
 * The root view must be a ConstraintLayout, since bind casts it.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds one reference per required view, each final and set once by the constructor, so the
 * binding stays tied to the view tree it was built from.
 */
public final class FragmentPintoDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonAction;

  @NonNull
  public final Group groupListNotEmpty;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * A nested binding rather than a raw view, so the included layout's own children are reachable
   * as its fields.
   */
  @NonNull
  public final LayoutPintoEmptyBinding layoutPintoEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewAddLink;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewSaveStory;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ConstraintLayout toolbar;

  public FragmentPintoDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAction, @NonNull Group groupListNotEmpty,
      @NonNull ImageView imageViewBack, @NonNull LayoutPintoEmptyBinding layoutPintoEmpty,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewAddLink,
      @NonNull TextView textViewCount, @NonNull TextView textViewSaveStory,
      @NonNull TextView textViewTitle, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.groupListNotEmpty = groupListNotEmpty;
    this.imageViewBack = imageViewBack;
    this.layoutPintoEmpty = layoutPintoEmpty;
    this.recyclerView = recyclerView;
    this.textViewAddLink = textViewAddLink;
    this.textViewCount = textViewCount;
    this.textViewSaveStory = textViewSaveStory;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received as its argument.
    return rootView;
  }

  @NonNull
  public static FragmentPintoDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPintoDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // the attach step to the check below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pinto_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPintoDescBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // which skips the constructor call and falls through to the error path.
    missingId: {
      id = R.id.button_action;
      ConstraintLayout buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.group_list_not_empty;
      Group groupListNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupListNotEmpty == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_pinto_empty;
      View layoutPintoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutPintoEmpty == null) {
        break missingId;
      }
      // Built only after the include view itself was found, so it never receives null.
      LayoutPintoEmptyBinding binding_layoutPintoEmpty = LayoutPintoEmptyBinding.bind(layoutPintoEmpty);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_add_link;
      TextView textViewAddLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddLink == null) {
        break missingId;
      }

      id = R.id.textView_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textView_save_story;
      TextView textViewSaveStory = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveStory == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPintoDescBinding((ConstraintLayout) rootView, buttonAction, groupListNotEmpty,
          imageViewBack, binding_layoutPintoEmpty, recyclerView, textViewAddLink, textViewCount,
          textViewSaveStory, textViewTitle, toolbar);
    }
    // Turns the numeric id into its resource name, for example one ending in id/toolbar when the
    // toolbar lookup failed, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
