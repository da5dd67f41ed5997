/*
 * Wraps the social_chat_add layout under a LinearLayout root. It holds close and logo icons, a
 * RoundedCornerImageView background, and content and name texts. An instance comes from either
 * inflate overload, both of which end in bind, or from bind on a tree inflated elsewhere. bind
 * checks the five children in a set order and throws on the first one missing, so a constructed
 * instance holds no null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.customview.RoundedCornerImageView;

public final class SocialChatAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCloseSocial;

  @NonNull
  public final ImageView imageViewLogoSocial;

  /**
   * The view with ID img_bg_social must be a RoundedCornerImageView or a subtype. Otherwise
   * assigning the generic lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedCornerImageView imgBgSocial;

  @NonNull
  public final TextView textViewContentSocial;

  @NonNull
  public final TextView textViewNameSocial;

  public SocialChatAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCloseSocial, @NonNull ImageView imageViewLogoSocial,
      @NonNull RoundedCornerImageView imgBgSocial, @NonNull TextView textViewContentSocial,
      @NonNull TextView textViewNameSocial) {
    this.rootView = rootView;
    this.imageViewCloseSocial = imageViewCloseSocial;
    this.imageViewLogoSocial = imageViewLogoSocial;
    this.imgBgSocial = imgBgSocial;
    this.textViewContentSocial = textViewContentSocial;
    this.textViewNameSocial = textViewNameSocial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialChatAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialChatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets this layout's root rather than the parent.
    // Attaching, when asked, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.social_chat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialChatAddBinding bind(@NonNull View rootView) {
    int id;
    // For instance, if only textView_name_social is absent, four lookups succeed, the fifth breaks
    // out, and the message names that ID.
    missingId: {
      id = R.id.imageView_close_social;
      ImageView imageViewCloseSocial = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseSocial == null) {
        break missingId;
      }

      id = R.id.imageView_logo_social;
      ImageView imageViewLogoSocial = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoSocial == null) {
        break missingId;
      }

      id = R.id.img_bg_social;
      RoundedCornerImageView imgBgSocial = ViewBindings.findChildViewById(rootView, id);
      if (imgBgSocial == null) {
        break missingId;
      }

      id = R.id.textView_content_social;
      TextView textViewContentSocial = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentSocial == null) {
        break missingId;
      }

      id = R.id.textView_name_social;
      TextView textViewNameSocial = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameSocial == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new SocialChatAddBinding((LinearLayout) rootView, imageViewCloseSocial,
          imageViewLogoSocial, imgBgSocial, textViewContentSocial, textViewNameSocial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
