/*
 * Wraps an inflated catalog widget list layout whose root is a ConstraintLayout, and exposes its
 * two included sections, a body and a header, as nested bindings. inflate creates the view tree
 * and hands it to bind. bind looks up each included section by ID, binds it with that section's
 * own binding class, and then builds the instance. If either section is absent, bind throws
 * instead of returning.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class CustomCatalogWidgetListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding of the included body section; the body's own views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final CustomHomeBodyViewBinding frameViewWidgetCatalogBody;

  @NonNull
  public final CustomHomeHeaderViewBinding frameViewWidgetCatalogHeader;

  public CustomCatalogWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomHomeBodyViewBinding frameViewWidgetCatalogBody,
      @NonNull CustomHomeHeaderViewBinding frameViewWidgetCatalogHeader) {
    this.rootView = rootView;
    this.frameViewWidgetCatalogBody = frameViewWidgetCatalogBody;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCatalogWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the call returns the new layout root that
    // bind needs rather than parent. When attachToParent is true, addView attaches the root
    // separately, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.custom_catalog_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCatalogWidgetListBinding bind(@NonNull View rootView) {
    int id;
    // id records the last ID looked up, so breaking out of this labeled block leaves it naming the
    // view that was not found. The body is checked and bound before the header, so if both are
    // absent, the body's ID is the one reported.
    missingId: {
      id = R.id.frameViewWidgetCatalogBody;
      View frameViewWidgetCatalogBody = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogBody == null) {
        break missingId;
      }
      // The nested bind can itself throw for IDs missing inside the body section, before the
      // header is ever looked up.
      CustomHomeBodyViewBinding binding_frameViewWidgetCatalogBody = CustomHomeBodyViewBinding.bind(frameViewWidgetCatalogBody);

      id = R.id.frameViewWidgetCatalogHeader;
      View frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }
      CustomHomeHeaderViewBinding binding_frameViewWidgetCatalogHeader = CustomHomeHeaderViewBinding.bind(frameViewWidgetCatalogHeader);

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new CustomCatalogWidgetListBinding((ConstraintLayout) rootView,
          binding_frameViewWidgetCatalogBody, binding_frameViewWidgetCatalogHeader);
    }
    // getResourceName turns the int ID back into its package:type/entry name. For example, when
    // only the header lookup failed, the message ends with the entry frameViewWidgetCatalogHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
