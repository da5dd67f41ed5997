/*
 * Holds typed references to the views of the vh_detail_story_promotion_ebook layout, so callers
 * can reach them without repeated ID lookups. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up every required child by ID, wraps two
 * included sections in their own binding objects, and passes everything to the constructor. If a
 * required child is absent, bind stops at the first missing one and throws with that view's
 * resource name, so a partly filled binding is never returned. All fields are final and set once
 * in the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.view.DrawableTextView;

import sg.bigo.ads.R;

public final class VhDetailStoryPromotionEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupEbook;

  @NonNull
  public final Group groupPinto;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Holds the binding for the included Pinto section, not the raw view; bind builds it by calling
   * that binding's own bind on the view found under layout_pinto_section.
   */
  @NonNull
  public final PintoStoryItemviewReaderViewBinding layoutPintoSection;

  /**
   * Built the same way as layoutPintoSection, from the view found under layout_promotion_detail,
   * so its two description text views are reachable through this field.
   */
  @NonNull
  public final VhDetailStoryPromotionEbookDescriptionItemBinding layoutPromotionDetail;

  @NonNull
  public final View line;

  @NonNull
  public final View linePinto;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final DrawableTextView textViewSeeAll;

  /**
   * Only stores references and performs no lookup or validation, so code calling it directly
   * rather than through bind must supply matching views itself.
   */
  public VhDetailStoryPromotionEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEbook, @NonNull Group groupPinto, @NonNull ConstraintLayout layoutHeader,
      @NonNull PintoStoryItemviewReaderViewBinding layoutPintoSection,
      @NonNull VhDetailStoryPromotionEbookDescriptionItemBinding layoutPromotionDetail,
      @NonNull View line, @NonNull View linePinto, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewHeader, @NonNull DrawableTextView textViewSeeAll) {
    this.rootView = rootView;
    this.groupEbook = groupEbook;
    this.groupPinto = groupPinto;
    this.layoutHeader = layoutHeader;
    this.layoutPintoSection = layoutPintoSection;
    this.layoutPromotionDetail = layoutPromotionDetail;
    this.line = line;
    this.linePinto = linePinto;
    this.recyclerView = recyclerView;
    this.textViewHeader = textViewHeader;
    this.textViewSeeAll = textViewSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailStoryPromotionEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters for the
    // root, while the call still returns the inflated root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.vh_detail_story_promotion_ebook, parent, false);
    // Attaching is a separate addView call after inflation; bind runs on the same root whether or
    // not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailStoryPromotionEbookBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the labeled block with id still holding the ID that failed, and
    // reaching the return means every view was found. Lookups run in the listed order, so when
    // several views are absent only the first, group_ebook before group_pinto and so on, is
    // reported.
    missingId: {
      id = R.id.group_ebook;
      Group groupEbook = ViewBindings.findChildViewById(rootView, id);
      if (groupEbook == null) {
        break missingId;
      }

      id = R.id.group_pinto;
      Group groupPinto = ViewBindings.findChildViewById(rootView, id);
      if (groupPinto == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_pinto_section;
      View layoutPintoSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPintoSection == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups and throws its own missing-view error if the
      // included layout lacks one of its children.
      PintoStoryItemviewReaderViewBinding binding_layoutPintoSection = PintoStoryItemviewReaderViewBinding.bind(layoutPintoSection);

      id = R.id.layout_promotion_detail;
      View layoutPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotionDetail == null) {
        break missingId;
      }
      VhDetailStoryPromotionEbookDescriptionItemBinding binding_layoutPromotionDetail = VhDetailStoryPromotionEbookDescriptionItemBinding.bind(layoutPromotionDetail);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_pinto;
      View linePinto = ViewBindings.findChildViewById(rootView, id);
      if (linePinto == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_see_all;
      DrawableTextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAll == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new VhDetailStoryPromotionEbookBinding((ConstraintLayout) rootView, groupEbook,
          groupPinto, layoutHeader, binding_layoutPintoSection, binding_layoutPromotionDetail, line,
          linePinto, recyclerView, textViewHeader, textViewSeeAll);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so the message
    // names the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
