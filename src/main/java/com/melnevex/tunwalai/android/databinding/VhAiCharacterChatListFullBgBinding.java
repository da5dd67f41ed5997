/*
 * Binds the views of the vh_ai_character_chat_list_full_bg layout, which exposes the same six
 * child references under the same ids as the plain chat-list binding. inflate creates the tree
 * from that layout and delegates to bind. bind resolves each child in a fixed order, stops at the
 * first one that is missing, and otherwise constructs the binding. Callers reach the whole tree
 * through getRoot and the children through the public final fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.SpacedRecyclerView;

public final class VhAiCharacterChatListFullBgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutReadCont;

  @NonNull
  public final ImageView imageViewArrowRight;

  /**
   * Holds the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout llReadCont;

  @NonNull
  public final SpacedRecyclerView recyclerViewAiList;

  @NonNull
  public final TextView textViewReadContSeeAll;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Accepts the views without checks; only bind verifies that each one exists in the inflated
   * tree.
   */
  public VhAiCharacterChatListFullBgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutReadCont, @NonNull ImageView imageViewArrowRight,
      @NonNull LinearLayout llReadCont, @NonNull SpacedRecyclerView recyclerViewAiList,
      @NonNull TextView textViewReadContSeeAll, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.frameLayoutReadCont = frameLayoutReadCont;
    this.imageViewArrowRight = imageViewArrowRight;
    this.llReadCont = llReadCont;
    this.recyclerViewAiList = recyclerViewAiList;
    this.textViewReadContSeeAll = textViewReadContSeeAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAiCharacterChatListFullBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ai_character_chat_list_full_bg, parent, false);
    if (attachToParent) {
      // Added here only when asked, so with attachToParent false the caller gets a detached view
      // that still carries layout params created from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAiCharacterChatListFullBgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.frameLayoutReadCont;
      FrameLayout frameLayoutReadCont = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutReadCont == null) {
        break missingId;
      }

      id = R.id.imageViewArrowRight;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      // The null guards do not cover this cast; a top element other than LinearLayout fails here
      // with ClassCastException instead of the missing-view exception.
      LinearLayout llReadCont = (LinearLayout) rootView;

      id = R.id.recyclerViewAiList;
      SpacedRecyclerView recyclerViewAiList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAiList == null) {
        break missingId;
      }

      id = R.id.textViewReadContSeeAll;
      TextView textViewReadContSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadContSeeAll == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views; the root cast is repeated for
      // the rootView argument.
      return new VhAiCharacterChatListFullBgBinding((LinearLayout) rootView, frameLayoutReadCont,
          imageViewArrowRight, llReadCont, recyclerViewAiList, textViewReadContSeeAll,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name of the first missing view, for
    // example the entry for textViewReadContSeeAll when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
