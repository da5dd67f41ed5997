/*
 * Holds the views of a layout with a toolbar, a list, a text input with send and cancel image
 * buttons, and two nested ConstraintLayouts. Only bind creates it, from a root the caller has
 * already inflated. bind looks up seven child views in order and throws naming the first missing
 * id; otherwise it stores them all with the root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ironsource.adqualitysdk.sdk.R;

public final class DialogReplyReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCancelEditting;

  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final EditText editTextReplyReview;

  /**
   * Found by id like the other views, so the root's type says nothing about these. Each one must
   * itself be a ConstraintLayout in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutReplyReview;

  @NonNull
  public final ConstraintLayout layoutStatusIsEditting;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as MaterialToolbar, so the toolbar view in the layout must be that class or a
   * subclass. A plain Toolbar fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  public DialogReplyReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCancelEditting, @NonNull ImageView buttonSend,
      @NonNull EditText editTextReplyReview, @NonNull ConstraintLayout layoutReplyReview,
      @NonNull ConstraintLayout layoutStatusIsEditting, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancelEditting = buttonCancelEditting;
    this.buttonSend = buttonSend;
    this.editTextReplyReview = editTextReplyReview;
    this.layoutReplyReview = layoutReplyReview;
    this.layoutStatusIsEditting = layoutStatusIsEditting;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so callers inflate the layout themselves and pass its root.
   * Lookups run cancel button, send button, text input, the two layouts, list, toolbar; a layout
   * missing both the send button and the toolbar is reported as missing the send button.
   */
  @NonNull
  public static DialogReplyReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_cancel_editting;
      ImageView buttonCancelEditting = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelEditting == null) {
        break missingId;
      }

      id = R.id.button_send;
      ImageView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.edit_text_reply_review;
      // The view carrying this id must be an EditText or a subclass; an ImageView or other type
      // fails at this assignment.
      EditText editTextReplyReview = ViewBindings.findChildViewById(rootView, id);
      if (editTextReplyReview == null) {
        break missingId;
      }

      id = R.id.layout_reply_review;
      ConstraintLayout layoutReplyReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplyReview == null) {
        break missingId;
      }

      id = R.id.layout_status_is_editting;
      ConstraintLayout layoutStatusIsEditting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusIsEditting == null) {
        break missingId;
      }

      // This id comes from the imported R class. Only its int value matters, and it must match
      // the layout.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven lookups pass.
      return new DialogReplyReviewBinding((ConstraintLayout) rootView, buttonCancelEditting,
          buttonSend, editTextReplyReview, layoutReplyReview, layoutStatusIsEditting, recyclerView,
          toolbar);
    }
    // Reached only by break, with id left at the id of the first failing lookup. The message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
