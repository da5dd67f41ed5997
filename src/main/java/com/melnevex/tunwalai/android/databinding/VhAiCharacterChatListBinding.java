/*
 * Gives typed, final access to the views of the vh_ai_character_chat_list layout. inflate builds
 * that layout's view tree and passes its root to bind, which finds each required child by id and
 * hands them all to the constructor; getRoot returns the top LinearLayout. Every field is set
 * once, so a binding stays tied to the single tree it was built from.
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

public final class VhAiCharacterChatListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutReadCont;

  @NonNull
  public final ImageView imageViewArrowRight;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and rootView name the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llReadCont;

  @NonNull
  public final SpacedRecyclerView recyclerViewAiList;

  @NonNull
  public final TextView textViewReadContSeeAll;

  @NonNull
  public final TextView textViewTitle;

  public VhAiCharacterChatListBinding(@NonNull LinearLayout rootView,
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
  public static VhAiCharacterChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new layout rather than the
    // parent, while parent still supplies its layout parameters; attaching is then done by hand.
    View root = inflater.inflate(R.layout.vh_ai_character_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAiCharacterChatListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Example: if only textViewTitle is absent, the four earlier checks pass, id ends as
    // R.id.textViewTitle, the break skips the return, and the exception names that view.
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

      // findChildViewById searches below the root, so the root's own reference is taken by cast;
      // this throws ClassCastException if the layout's top element is not a LinearLayout.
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

      return new VhAiCharacterChatListBinding((LinearLayout) rootView, frameLayoutReadCont,
          imageViewArrowRight, llReadCont, recyclerViewAiList, textViewReadContSeeAll,
          textViewTitle);
    }
    // Reached only through a break, so id holds the view that failed; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
