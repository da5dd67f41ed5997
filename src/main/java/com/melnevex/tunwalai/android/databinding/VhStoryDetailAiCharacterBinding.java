/*
 * Binds the AI character section of a story detail screen: a LinearLayout root holding a logo
 * image, a divider, a RecyclerView and a see-all DrawableTextView. inflate creates the tree
 * without attaching it, attaches it when asked, and then calls bind. bind finds the four children
 * in order and breaks out at the first missing one, so the exception names the view that was
 * absent. When all four are present it returns a binding whose fields are all non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.view.DrawableTextView;

import sg.bigo.ads.R;

public final class VhStoryDetailAiCharacterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dreamChatLogo;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableTextView textViewSeeAll;

  public VhStoryDetailAiCharacterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dreamChatLogo, @NonNull View line1,
      @NonNull RecyclerView recyclerView, @NonNull DrawableTextView textViewSeeAll) {
    this.rootView = rootView;
    this.dreamChatLogo = dreamChatLogo;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.textViewSeeAll = textViewSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStoryDetailAiCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. Attachment is handled separately below.
    View root = inflater.inflate(R.layout.vh_story_detail_ai_character, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null, even though parent may be null when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStoryDetailAiCharacterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.dream_chat_logo;
      AppCompatImageView dreamChatLogo = ViewBindings.findChildViewById(rootView, id);
      if (dreamChatLogo == null) {
        break missingId;
      }

      // The divider in the layout must carry this exact id. It is typed View, so any view type
      // matches.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_see_all;
      DrawableTextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAll == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new VhStoryDetailAiCharacterBinding((LinearLayout) rootView, dreamChatLogo, line1,
          recyclerView, textViewSeeAll);
    }
    // Reports the resource name rather than the number, which makes the failing view easy to find
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
