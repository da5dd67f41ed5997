/*
 * Binds a layout that holds two copies of the same catalog-list sub-layout, giving each copy its
 * own VhCategoryWidgetListCatalogBinding. bind finds each included root by ID and delegates to
 * that class's bind, so both nested bindings exist before this holder is built. The root must be a
 * LinearLayout. It is exposed twice, as rootView and as linearRootViewWidgetCatalog.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhCategoryWidgetCombineListCatalogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VhCategoryWidgetListCatalogBinding layoutCatalogList1;

  @NonNull
  public final VhCategoryWidgetListCatalogBinding layoutCatalogList2;

  @NonNull
  public final LinearLayout linearRootViewWidgetCatalog;

  public VhCategoryWidgetCombineListCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull VhCategoryWidgetListCatalogBinding layoutCatalogList1,
      @NonNull VhCategoryWidgetListCatalogBinding layoutCatalogList2,
      @NonNull LinearLayout linearRootViewWidgetCatalog) {
    this.rootView = rootView;
    this.layoutCatalogList1 = layoutCatalogList1;
    this.layoutCatalogList2 = layoutCatalogList2;
    this.linearRootViewWidgetCatalog = linearRootViewWidgetCatalog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetCombineListCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_category_widget_combine_list_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetCombineListCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_catalog_list1;
      View layoutCatalogList1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatalogList1 == null) {
        break missingId;
      }
      // The nested bind throws its own missing-view exception if this copy lacks a required child.
      // A fault inside the first copy therefore surfaces before the second copy is even looked up.
      VhCategoryWidgetListCatalogBinding binding_layoutCatalogList1 = VhCategoryWidgetListCatalogBinding.bind(layoutCatalogList1);

      id = R.id.layout_catalog_list2;
      View layoutCatalogList2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatalogList2 == null) {
        break missingId;
      }
      VhCategoryWidgetListCatalogBinding binding_layoutCatalogList2 = VhCategoryWidgetListCatalogBinding.bind(layoutCatalogList2);

      // There is no lookup here; this field is the root itself, so it and rootView always refer to
      // the same object.
      LinearLayout linearRootViewWidgetCatalog = (LinearLayout) rootView;

      return new VhCategoryWidgetCombineListCatalogBinding((LinearLayout) rootView,
          binding_layoutCatalogList1, binding_layoutCatalogList2, linearRootViewWidgetCatalog);
    }
    // Only the two include IDs can be reported here; IDs missing inside a copy are reported by the
    // nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
