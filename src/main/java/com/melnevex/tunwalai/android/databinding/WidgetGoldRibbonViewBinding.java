/*
 * Inflates or binds the widget_gold_ribbon_view layout and keeps typed references to two
 * Guidelines, an image view and a text view inside a ConstraintLayout root. inflate creates the
 * root unattached, adds it to the parent only on request, and then calls bind. bind resolves the
 * four children in order and throws naming the first one missing, so a layout that drops a
 * guideline fails here even though guidelines are not drawn.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class WidgetGoldRibbonViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines are zero-size helper views used only as constraint anchors, but they still have
   * IDs, so bind requires them like visible children.
   */
  @NonNull
  public final Guideline guideLineEnd;

  /**
   * The field name is kept exactly as the layout ID, guildLineTop, because bind looks it up
   * through that ID.
   */
  @NonNull
  public final Guideline guildLineTop;

  @NonNull
  public final ImageView imvGoldRibbon;

  @NonNull
  public final AppCompatTextView tvFreeVip;

  public WidgetGoldRibbonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineEnd, @NonNull Guideline guildLineTop,
      @NonNull ImageView imvGoldRibbon, @NonNull AppCompatTextView tvFreeVip) {
    this.rootView = rootView;
    this.guideLineEnd = guideLineEnd;
    this.guildLineTop = guildLineTop;
    this.imvGoldRibbon = imvGoldRibbon;
    this.tvFreeVip = tvFreeVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGoldRibbonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_gold_ribbon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGoldRibbonViewBinding bind(@NonNull View rootView) {
    // Each required direct child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // The guidelines are checked before the image and text, so if guideLineEnd and tvFreeVip are
      // both missing, the message names guideLineEnd.
      id = R.id.guideLineEnd;
      Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guildLineTop;
      Guideline guildLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guildLineTop == null) {
        break missingId;
      }

      id = R.id.imvGoldRibbon;
      ImageView imvGoldRibbon = ViewBindings.findChildViewById(rootView, id);
      if (imvGoldRibbon == null) {
        break missingId;
      }

      id = R.id.tvFreeVip;
      AppCompatTextView tvFreeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeVip == null) {
        break missingId;
      }

      return new WidgetGoldRibbonViewBinding((ConstraintLayout) rootView, guideLineEnd, guildLineTop,
          imvGoldRibbon, tvFreeVip);
    }
    // Reached only through a break, with id still set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
