/*
 * Wraps an inflated video catalog widget list: a ConstraintLayout root with a Button plus included
 * body and header sections, each exposed as its own nested binding. inflate builds the view tree
 * and passes it to bind. bind finds the button first, then binds the body with
 * CustomHomeVideoBodyViewBinding and the header with CustomHomeVideoHeaderViewBinding. It throws
 * if any of the three is absent, or if a nested bind is missing one of the views it requires.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class CustomVideoCatalogWidgetListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A direct child of this layout, unlike the section views, which are reached only through the
   * two nested bindings.
   */
  @NonNull
  public final Button btnSeeAll;

  @NonNull
  public final CustomHomeVideoBodyViewBinding frameViewWidgetCatalogBody;

  @NonNull
  public final CustomHomeVideoHeaderViewBinding frameViewWidgetCatalogHeader;

  public CustomVideoCatalogWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSeeAll,
      @NonNull CustomHomeVideoBodyViewBinding frameViewWidgetCatalogBody,
      @NonNull CustomHomeVideoHeaderViewBinding frameViewWidgetCatalogHeader) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.frameViewWidgetCatalogBody = frameViewWidgetCatalogBody;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVideoCatalogWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout root itself rather than parent,
    // which bind needs. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.custom_video_catalog_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVideoCatalogWidgetListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run button, body, header, and id tracks the current one, so a break reports exactly
    // the first view missing. For example, with the button present and no body view, the header is
    // never looked up and the body's ID is the one named.
    missingId: {
      id = R.id.btnSeeAll;
      Button btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.frameViewWidgetCatalogBody;
      View frameViewWidgetCatalogBody = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogBody == null) {
        break missingId;
      }
      // A failure inside the body section surfaces as that nested bind's exception, which names an
      // ID from the body section rather than one of this layout's.
      CustomHomeVideoBodyViewBinding binding_frameViewWidgetCatalogBody = CustomHomeVideoBodyViewBinding.bind(frameViewWidgetCatalogBody);

      id = R.id.frameViewWidgetCatalogHeader;
      View frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }
      // The header is bound only after the body's nested bind has succeeded, so a body fault hides
      // any header fault.
      CustomHomeVideoHeaderViewBinding binding_frameViewWidgetCatalogHeader = CustomHomeVideoHeaderViewBinding.bind(frameViewWidgetCatalogHeader);

      return new CustomVideoCatalogWidgetListBinding((ConstraintLayout) rootView, btnSeeAll,
          binding_frameViewWidgetCatalogBody, binding_frameViewWidgetCatalogHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
