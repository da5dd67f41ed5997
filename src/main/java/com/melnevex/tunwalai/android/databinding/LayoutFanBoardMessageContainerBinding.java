/*
 * Inflates or binds the fan-board message input layout, whose ConstraintLayout root also serves as
 * the message container, and exposes its send button and text field. inflate delegates to bind
 * after optionally attaching the new view to a parent. bind checks the two searched children in
 * order and throws naming the first absent one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutFanBoardMessageContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonSend;

  @NonNull
  public final EditText editTextMessage;

  /**
   * Holds the same object as rootView, because bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout layoutMessageContainer;

  public LayoutFanBoardMessageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonSend, @NonNull EditText editTextMessage,
      @NonNull ConstraintLayout layoutMessageContainer) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editTextMessage = editTextMessage;
    this.layoutMessageContainer = layoutMessageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFanBoardMessageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent;
    // attachment, when requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fan_board_message_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFanBoardMessageContainerBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      // The send button is checked before the text field, so when both are absent the exception
      // names buttonSend.
      id = R.id.buttonSend;
      ImageButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so this step cannot fail for lack of a
      // view.
      ConstraintLayout layoutMessageContainer = (ConstraintLayout) rootView;

      return new LayoutFanBoardMessageContainerBinding((ConstraintLayout) rootView, buttonSend,
          editTextMessage, layoutMessageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
