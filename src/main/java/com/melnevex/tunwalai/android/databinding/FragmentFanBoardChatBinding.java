/*
 * Binds a fan-board chat screen under a ConstraintLayout root, holding a message container view,
 * an editing-status layout, a message list, two text views and the root itself. The one-argument
 * inflate forwards to the three-argument form, which inflates the layout and hands the root to
 * bind. bind searches for five descendants in order. It exposes the root twice, as rootView and as
 * rootLayout, which are the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer;

public final class FragmentFanBoardChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FanBoardMessageContainer fanBoardMessageContainer;

  @NonNull
  public final ConstraintLayout messageEditingStatusContainer;

  @NonNull
  public final RecyclerView recyclerViewFanBoardChatList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewCancelEdit;

  public FragmentFanBoardChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FanBoardMessageContainer fanBoardMessageContainer,
      @NonNull ConstraintLayout messageEditingStatusContainer,
      @NonNull RecyclerView recyclerViewFanBoardChatList,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textView1,
      @NonNull TextView textViewCancelEdit) {
    this.rootView = rootView;
    this.fanBoardMessageContainer = fanBoardMessageContainer;
    this.messageEditingStatusContainer = messageEditingStatusContainer;
    this.recyclerViewFanBoardChatList = recyclerViewFanBoardChatList;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.textViewCancelEdit = textViewCancelEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanBoardChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no parent to build layout parameters
    // from, and the returned root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanBoardChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fan_board_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanBoardChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.fanBoardMessageContainer;
      // The lookup is typed to the app's FanBoardMessageContainer class, so a view of another
      // class under this id throws ClassCastException on assignment.
      FanBoardMessageContainer fanBoardMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanBoardMessageContainer == null) {
        break missingId;
      }

      id = R.id.messageEditingStatusContainer;
      ConstraintLayout messageEditingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageEditingStatusContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewFanBoardChatList;
      RecyclerView recyclerViewFanBoardChatList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFanBoardChatList == null) {
        break missingId;
      }

      // There is no lookup here: rootLayout is the root cast directly, so it can never take the
      // missing-id path. A root that is not a ConstraintLayout throws ClassCastException at this
      // point, before textView1 is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // id is set again before this lookup, and the rootLayout step above never changed it. So a
      // missing textView1 is reported under its own name, not under recyclerViewFanBoardChatList.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewCancelEdit;
      TextView textViewCancelEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelEdit == null) {
        break missingId;
      }

      return new FragmentFanBoardChatBinding((ConstraintLayout) rootView,
          fanBoardMessageContainer, messageEditingStatusContainer, recyclerViewFanBoardChatList,
          rootLayout, textView1, textViewCancelEdit);
    }
    // id holds the last id assigned before the break, and getResourceName gives its
    // package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
