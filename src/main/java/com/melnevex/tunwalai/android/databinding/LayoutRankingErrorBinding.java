/*
 * Binds an error panel whose FrameLayout root holds three containers, each wrapped in its own
 * binding class. For each container, bind finds the view by id and stops with that id if it is
 * absent. Otherwise it wraps the view in the matching nested binding before moving on. The three
 * nested bindings and the root are then stored in final fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutRankingErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * These fields hold binding objects rather than views, so a container's children are reached
   * through its binding.
   */
  @NonNull
  public final LayoutTunyaClientErrorBinding rankingClientErrorContainer;

  @NonNull
  public final LayoutTunyaContentNotFoundBinding rankingNotFoundContainer;

  @NonNull
  public final LayoutTunyaServerErrorBinding rankingServerErrorContainer;

  public LayoutRankingErrorBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutTunyaClientErrorBinding rankingClientErrorContainer,
      @NonNull LayoutTunyaContentNotFoundBinding rankingNotFoundContainer,
      @NonNull LayoutTunyaServerErrorBinding rankingServerErrorContainer) {
    this.rootView = rootView;
    this.rankingClientErrorContainer = rankingClientErrorContainer;
    this.rankingNotFoundContainer = rankingNotFoundContainer;
    this.rankingServerErrorContainer = rankingServerErrorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankingErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rankingClientErrorContainer;
      View rankingClientErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankingClientErrorContainer == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before the next lookup. Any
      // failure it raises therefore happens before the later containers are checked, and with an
      // error of its own instead of this method's.
      LayoutTunyaClientErrorBinding binding_rankingClientErrorContainer = LayoutTunyaClientErrorBinding.bind(rankingClientErrorContainer);

      id = R.id.rankingNotFoundContainer;
      View rankingNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankingNotFoundContainer == null) {
        break missingId;
      }
      LayoutTunyaContentNotFoundBinding binding_rankingNotFoundContainer = LayoutTunyaContentNotFoundBinding.bind(rankingNotFoundContainer);

      id = R.id.rankingServerErrorContainer;
      View rankingServerErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankingServerErrorContainer == null) {
        break missingId;
      }
      LayoutTunyaServerErrorBinding binding_rankingServerErrorContainer = LayoutTunyaServerErrorBinding.bind(rankingServerErrorContainer);

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException after all
      // three nested bindings have been built.
      return new LayoutRankingErrorBinding((FrameLayout) rootView,
          binding_rankingClientErrorContainer, binding_rankingNotFoundContainer,
          binding_rankingServerErrorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
