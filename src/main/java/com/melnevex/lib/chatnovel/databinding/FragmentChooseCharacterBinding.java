/*
 * Gives typed access to the views of the fragment_choose_character layout under a ConstraintLayout
 * root. These are a back icon, two LinearLayout rows, a RecyclerView, a chapter-name label, a
 * ConstraintLayout toolbar and a select-all label. inflate builds the tree and delegates to bind,
 * and bind can also be called alone on an existing root. Lookups run in a fixed order, and the
 * first absent id is reported by resource name in a NullPointerException, so no binding is
 * returned half filled.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class FragmentChooseCharacterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutEditChapterName;

  /**
   * The same id name, layout_select_character, is bound as a ConstraintLayout in the bottom chat
   * layout; here it is a LinearLayout, so each binding fits only its own layout.
   */
  @NonNull
  public final LinearLayout layoutSelectCharacter;

  /**
   * This class sets no adapter or layout manager on it; that is left to the code that holds the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewChapterNameChatActivity;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtSelectAll;

  public FragmentChooseCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout layoutEditChapterName,
      @NonNull LinearLayout layoutSelectCharacter, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewChapterNameChatActivity, @NonNull ConstraintLayout toolbar,
      @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.layoutEditChapterName = layoutEditChapterName;
    this.layoutSelectCharacter = layoutSelectCharacter;
    this.recyclerView = recyclerView;
    this.textViewChapterNameChatActivity = textViewChapterNameChatActivity;
    this.toolbar = toolbar;
    this.txtSelectAll = txtSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout parameters without
    // adding it; the optional attach is the addView below, which keeps the returned view the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_choose_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCharacterBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_edit_chapter_name;
      LinearLayout layoutEditChapterName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditChapterName == null) {
        break missingId;
      }

      id = R.id.layout_select_character;
      LinearLayout layoutSelectCharacter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCharacter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // As with every lookup here, the null check only catches an absent id; a view with the right
      // id but the wrong class makes the assignment throw ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_chapterName_chatActivity;
      TextView textViewChapterNameChatActivity = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterNameChatActivity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_select_all;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      // All seven children were found; rootView must itself be a ConstraintLayout for this cast to
      // pass.
      return new FragmentChooseCharacterBinding((ConstraintLayout) rootView, imageViewBack,
          layoutEditChapterName, layoutSelectCharacter, recyclerView, textViewChapterNameChatActivity,
          toolbar, txtSelectAll);
    }
    // Converts the stored id into a name of the form package:id/entry, one ending in id/toolbar
    // when the toolbar is absent, so the message points at the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
