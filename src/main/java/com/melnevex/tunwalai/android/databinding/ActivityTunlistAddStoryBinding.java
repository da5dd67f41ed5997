/*
 * Holds typed references to the views with ids that the activity_tunlist_add_story layout must
 * provide, including three dropdown labels, a toolbar search box, filter and sort containers and a
 * list. Callers get an instance in one of two ways: by inflating the layout through inflate, which
 * passes the new root to bind, or by calling bind on a tree that is already inflated. bind looks
 * up the ids one after another. It either returns a binding with every reference filled or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivityTunlistAddStoryBinding implements ViewBinding {
  /**
   * This is the layout's root, which getRoot also returns; bind gets it by casting the view it
   * receives, so that view must itself be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dropdownCategory;

  @NonNull
  public final AppCompatTextView dropdownNovelType;

  @NonNull
  public final AppCompatTextView dropdownUpdate;

  @NonNull
  public final EditText editTextToolBarSearch;

  @NonNull
  public final FrameLayout flSearchFrame;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewToolBarSearch;

  @NonNull
  public final ConstraintLayout layoutFilterSort;

  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vLineToolbar;

  /**
   * Only stores the references and checks nothing for null, so the fields are guaranteed non-null
   * only for instances produced by bind.
   */
  public ActivityTunlistAddStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dropdownCategory, @NonNull AppCompatTextView dropdownNovelType,
      @NonNull AppCompatTextView dropdownUpdate, @NonNull EditText editTextToolBarSearch,
      @NonNull FrameLayout flSearchFrame, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewToolBarSearch, @NonNull ConstraintLayout layoutFilterSort,
      @NonNull ConstraintLayout layoutSort, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewCount, @NonNull TextView textViewHeader, @NonNull Toolbar toolbar,
      @NonNull View vLineToolbar) {
    this.rootView = rootView;
    this.dropdownCategory = dropdownCategory;
    this.dropdownNovelType = dropdownNovelType;
    this.dropdownUpdate = dropdownUpdate;
    this.editTextToolBarSearch = editTextToolBarSearch;
    this.flSearchFrame = flSearchFrame;
    this.imageViewBack = imageViewBack;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.layoutFilterSort = layoutFilterSort;
    this.layoutSort = layoutSort;
    this.recyclerView = recyclerView;
    this.textViewCount = textViewCount;
    this.textViewHeader = textViewHeader;
    this.toolbar = toolbar;
    this.vLineToolbar = vLineToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so no parent-specific layout params are generated for the
   * root; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityTunlistAddStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunlistAddStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the inflater returns the layout's own root, which bind
    // needs, rather than the parent; parent is still passed so the inflater can build layout
    // params suited to it.
    View root = inflater.inflate(R.layout.activity_tunlist_add_story, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in field order and keeps the id of the current lookup in id, so a null result
   * leaves the labeled block with id still naming the view that was not found.
   */
  @NonNull
  public static ActivityTunlistAddStoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block is the only way to reach the throw; getting through all fourteen
    // lookups returns from inside it.
    missingId: {
      id = R.id.dropdown_category;
      AppCompatTextView dropdownCategory = ViewBindings.findChildViewById(rootView, id);
      if (dropdownCategory == null) {
        break missingId;
      }

      id = R.id.dropdown_novel_type;
      AppCompatTextView dropdownNovelType = ViewBindings.findChildViewById(rootView, id);
      if (dropdownNovelType == null) {
        break missingId;
      }

      id = R.id.dropdown_update;
      AppCompatTextView dropdownUpdate = ViewBindings.findChildViewById(rootView, id);
      if (dropdownUpdate == null) {
        break missingId;
      }

      id = R.id.editTextToolBarSearch;
      EditText editTextToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextToolBarSearch == null) {
        break missingId;
      }

      id = R.id.flSearchFrame;
      FrameLayout flSearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (flSearchFrame == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewToolBarSearch;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.layout_filter_sort;
      ConstraintLayout layoutFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterSort == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vLineToolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails with
      // ClassCastException, and only after all fourteen child lookups have succeeded.
      return new ActivityTunlistAddStoryBinding((ConstraintLayout) rootView, dropdownCategory,
          dropdownNovelType, dropdownUpdate, editTextToolBarSearch, flSearchFrame, imageViewBack,
          imageViewToolBarSearch, layoutFilterSort, layoutSort, recyclerView, textViewCount,
          textViewHeader, toolbar, vLineToolbar);
    }
    // For example, if dropdown_category is found but dropdown_novel_type is not, id still holds
    // R.id.dropdown_novel_type here, and getResourceName turns it into a full name of the form
    // package:id/dropdown_novel_type for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
