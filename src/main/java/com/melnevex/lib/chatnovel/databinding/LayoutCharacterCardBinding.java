/*
 * Holds direct references to the six named views of the character card layout, so callers skip
 * repeated lookups. A caller gets an instance from inflate, which builds the view tree from the
 * layout resource, or from bind, which takes a tree that is already inflated. inflate always ends
 * in bind. bind looks up each child by ID in a fixed order and stops at the first one that is
 * absent, so a constructed instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.customview.ClipRoundLayout;

public final class LayoutCharacterCardBinding implements ViewBinding {
  /**
   * The top-level card view, which is the same object bind received, cast to ConstraintLayout;
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClipRoundLayout clipLayoutProfile;

  @NonNull
  public final ImageView imageViewBubbleUser;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final LinearLayout layoutSelectCharacter;

  @NonNull
  public final TextView textViewBubbleMessage;

  @NonNull
  public final TextView textViewBubbleName;

  public LayoutCharacterCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClipRoundLayout clipLayoutProfile, @NonNull ImageView imageViewBubbleUser,
      @NonNull ConstraintLayout layoutBg, @NonNull LinearLayout layoutSelectCharacter,
      @NonNull TextView textViewBubbleMessage, @NonNull TextView textViewBubbleName) {
    this.rootView = rootView;
    this.clipLayoutProfile = clipLayoutProfile;
    this.imageViewBubbleUser = imageViewBubbleUser;
    this.layoutBg = layoutBg;
    this.layoutSelectCharacter = layoutSelectCharacter;
    this.textViewBubbleMessage = textViewBubbleMessage;
    this.textViewBubbleName = textViewBubbleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCharacterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent type, while
    // attachToRoot false keeps the parent from being returned, so bind receives the card's own
    // root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_character_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCharacterCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves id naming
    // the view that was not found. For example, if layout_bg is absent, the block exits after the
    // third lookup and the message reports that ID's resource name.
    missingId: {
      id = R.id.clip_layout_profile;
      ClipRoundLayout clipLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (clipLayoutProfile == null) {
        break missingId;
      }

      id = R.id.imageView_bubbleUser;
      ImageView imageViewBubbleUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleUser == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ConstraintLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layout_select_character;
      LinearLayout layoutSelectCharacter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCharacter == null) {
        break missingId;
      }

      id = R.id.textView_bubbleMessage;
      TextView textViewBubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBubbleMessage == null) {
        break missingId;
      }

      id = R.id.textView_bubbleName;
      TextView textViewBubbleName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBubbleName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after every child lookup has succeeded.
      return new LayoutCharacterCardBinding((ConstraintLayout) rootView, clipLayoutProfile,
          imageViewBubbleUser, layoutBg, layoutSelectCharacter, textViewBubbleMessage,
          textViewBubbleName);
    }
    // Reached only through a break, so the NullPointerException always names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
