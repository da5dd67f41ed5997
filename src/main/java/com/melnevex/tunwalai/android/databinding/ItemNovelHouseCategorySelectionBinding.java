/*
 * Gives a house-category selection item typed access to its disabled-info icon, main icon,
 * description and title. inflate creates R.layout.item_novel_house_category_selection and passes
 * the root to bind. bind looks up four snake_case ids in order and builds the holder only when all
 * are present.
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

/**
 * Binds item_novel_house_category_selection: one category chip of a house (icon, title, description and the info icon of a disabled category).
 */
public final class ItemNovelHouseCategorySelectionBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot. bind's cast requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewDisabledInfo;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private ItemNovelHouseCategorySelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewDisabledInfo, @NonNull ImageView imageViewIcon, @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewDisabledInfo = imageViewDisabledInfo;
    this.imageViewIcon = imageViewIcon;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers always pass a parent argument.
   */
  @NonNull
  public static ItemNovelHouseCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item's own root is returned, and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_novel_house_category_selection, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelHouseCategorySelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order disabled info, icon, description, title. The first null breaks out
    // with id naming that view.
    missingId: {
      id = R.id.image_view_disabled_info;
      ImageView imageViewDisabledInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDisabledInfo == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // R.id.text_view_description and R.id.text_view_title are also looked up by
      // ItemNovelHouseSelectionBinding. Each search is limited to the rootView passed in, so the
      // shared ids resolve within one item only.
      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast fails with ClassCastException for a
      // non-ConstraintLayout root.
      return new ItemNovelHouseCategorySelectionBinding((ConstraintLayout) rootView, imageViewDisabledInfo, imageViewIcon, textViewDescription, textViewTitle);
    }
    // Reached only through a break. The resource name identifies which of the four ids was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
