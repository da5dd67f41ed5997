/*
 * Wraps the inventory reading widget layout, whose single required child is the chapter text, in a
 * typed holder that bind creates after inflate.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of item_inventory_reading_widget. Each is found once in bind and kept in a final field.
 */
public final class ItemInventoryReadingWidgetBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. The cast in bind requires a FrameLayout root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textViewChapter;

  /**
   * Public, and it performs no lookup. Direct callers must provide both views.
   */
  public ItemInventoryReadingWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView textViewChapter) {
    this.rootView = rootView;
    this.textViewChapter = textViewChapter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryReadingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryReadingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the widget's own root.
    View root = inflater.inflate(R.layout.item_inventory_reading_widget, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static ItemInventoryReadingWidgetBinding bind(@NonNull View rootView) {
    int id;
    // textViewChapter is the only lookup. If it returns null, the break leaves id at
    // R.id.textViewChapter.
    missingId: {
      id = R.id.textViewChapter;
      TextView textViewChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapter == null) {
        break missingId;
      }

      // Reached only after textViewChapter was found. A root of another type fails here with
      // ClassCastException.
      return new ItemInventoryReadingWidgetBinding((FrameLayout) rootView, textViewChapter);
    }
    // Resolves the id to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
