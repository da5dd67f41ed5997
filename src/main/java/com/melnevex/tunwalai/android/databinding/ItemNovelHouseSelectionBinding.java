/*
 * Gives a house selection row typed access to its logo, description, selected-categories text and
 * title. inflate creates R.layout.item_novel_house_selection and passes the root to bind. bind
 * looks up four snake_case ids in order and builds the holder only when every one is found.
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
 * Binds item_novel_house_selection: one house row of the house selection list (title with the house colour, logo, description and the categories already chosen in it).
 */
public final class ItemNovelHouseSelectionBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts it to ConstraintLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewSelectedCategories;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, with all four views present.
   */
  private ItemNovelHouseSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewLogo, @NonNull TextView textViewDescription, @NonNull TextView textViewSelectedCategories, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.textViewDescription = textViewDescription;
    this.textViewSelectedCategories = textViewSelectedCategories;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ItemNovelHouseSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the row root, not parent, is returned.
    View root = inflater.inflate(R.layout.item_novel_house_selection, parent, false);
    // Manual attach, after inflation; it calls addView on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelHouseSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go logo, description, selected categories, title. With the logo present but the
    // description missing, id is R.id.text_view_description at the break.
    missingId: {
      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Searched only within this rootView, so rows in the same list never resolve each other's
      // views.
      id = R.id.text_view_selected_categories;
      TextView textViewSelectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedCategories == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemNovelHouseSelectionBinding((ConstraintLayout) rootView, imageViewLogo, textViewDescription, textViewSelectedCategories, textViewTitle);
    }
    // Reached only through a break. It names the first missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
