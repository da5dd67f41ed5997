/*
 * Ties the vh_detail_pinto_ebook layout to typed fields. inflate builds the view tree and passes
 * it to bind. bind finds each required child by id and either returns a filled binding or throws
 * an exception naming the first view it could not find. The nested section view is wrapped in its
 * own binding class instead of being stored as a plain view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhDetailPintoEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupPinto;

  @NonNull
  public final PintoStoryItemviewReaderViewBinding layoutPintoSection;

  @NonNull
  public final View linePinto;

  public VhDetailPintoEbookBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupPinto,
      @NonNull PintoStoryItemviewReaderViewBinding layoutPintoSection, @NonNull View linePinto) {
    this.rootView = rootView;
    this.groupPinto = groupPinto;
    this.layoutPintoSection = layoutPintoSection;
    this.linePinto = linePinto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailPintoEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only supplies layout
    // parameters; the attach happens below on request, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vh_detail_pinto_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailPintoEbookBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.group_pinto;
      Group groupPinto = ViewBindings.findChildViewById(rootView, id);
      if (groupPinto == null) {
        break missingId;
      }

      id = R.id.layout_pinto_section;
      View layoutPintoSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPintoSection == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null; the field
      // stores this wrapped binding, not the raw view.
      PintoStoryItemviewReaderViewBinding binding_layoutPintoSection = PintoStoryItemviewReaderViewBinding.bind(layoutPintoSection);

      id = R.id.line_pinto;
      View linePinto = ViewBindings.findChildViewById(rootView, id);
      if (linePinto == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a ConstraintLayout
      // fails here with a ClassCastException rather than with the missing-view message.
      return new VhDetailPintoEbookBinding((ConstraintLayout) rootView, groupPinto,
          binding_layoutPintoSection, linePinto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
