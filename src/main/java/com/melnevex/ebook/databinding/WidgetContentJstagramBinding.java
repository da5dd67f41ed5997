/*
 * Holds typed references to an inflated ConstraintLayout and eleven of its child views, so code
 * can fill the layout without looking up ids itself. A caller either uses inflate, which creates
 * the layout and hands its root to bind, or calls bind directly on a view it has already inflated.
 * bind looks up every child in a fixed order and throws on the first one it cannot find. A binding
 * that is returned therefore always has every field filled.
 */
package com.melnevex.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;

import com.melnevex.lib.chatnovel.customview.RoundedBottomImageView;

public final class WidgetContentJstagramBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is an invisible ConstraintLayout helper that sits at the outer edge of the views it
   * references; other views constrain to it instead of to any single referenced view.
   */
  @NonNull
  public final Barrier barrierHeader;

  /**
   * Changing this Group's visibility changes the visibility of every view it references at once,
   * so hiding it can hide several views with one call.
   */
  @NonNull
  public final Group groupContentImage;

  @NonNull
  public final ImageView iconTunstagram;

  @NonNull
  public final ImageView imgRedHeart;

  @NonNull
  public final TextView jtgDayPost;

  @NonNull
  public final RoundedBottomImageView jtgImgContent;

  @NonNull
  public final RoundedBottomImageView jtgImgCover;

  @NonNull
  public final ImageView jtgImgUser;

  @NonNull
  public final TextView jtgLikeTotal;

  @NonNull
  public final TextView jtgLocation;

  @NonNull
  public final TextView jtgUsername;

  /**
   * Assigns the references unchecked; bind is what guarantees none of them is null before calling
   * here.
   */
  public WidgetContentJstagramBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHeader, @NonNull Group groupContentImage,
      @NonNull ImageView iconTunstagram, @NonNull ImageView imgRedHeart,
      @NonNull TextView jtgDayPost, @NonNull RoundedBottomImageView jtgImgContent,
      @NonNull RoundedBottomImageView jtgImgCover, @NonNull ImageView jtgImgUser,
      @NonNull TextView jtgLikeTotal, @NonNull TextView jtgLocation,
      @NonNull TextView jtgUsername) {
    this.rootView = rootView;
    this.barrierHeader = barrierHeader;
    this.groupContentImage = groupContentImage;
    this.iconTunstagram = iconTunstagram;
    this.imgRedHeart = imgRedHeart;
    this.jtgDayPost = jtgDayPost;
    this.jtgImgContent = jtgImgContent;
    this.jtgImgCover = jtgImgCover;
    this.jtgImgUser = jtgImgUser;
    this.jtgLikeTotal = jtgLikeTotal;
    this.jtgLocation = jtgLocation;
    this.jtgUsername = jtgUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static WidgetContentJstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false because LayoutInflater returns the parent itself when
    // asked to attach, which would give bind the wrong root. A non-null parent still supplies the
    // layout params for the inflated view.
    View root = inflater.inflate(R.layout.widget_content_jstagram, parent, false);
    // Adding the view here gives the same result as attaching during inflation, while root keeps
    // pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id therefore fails right away at creation and not later, when a field is first
    // used.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast below happens only after every lookup succeeds,
   * so a different root type throws ClassCastException and not the missing-view error.
   */
  @NonNull
  public static WidgetContentJstagramBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at the value just tried, so the code
    // below can report it. Lookups run in the order written, so if jtg_location and jtg_username
    // were both missing, only jtg_location would be named.
    missingId: {
      id = R.id.barrier_header;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.group_content_image;
      Group groupContentImage = ViewBindings.findChildViewById(rootView, id);
      if (groupContentImage == null) {
        break missingId;
      }

      id = R.id.icon_tunstagram;
      ImageView iconTunstagram = ViewBindings.findChildViewById(rootView, id);
      if (iconTunstagram == null) {
        break missingId;
      }

      id = R.id.img_red_heart;
      ImageView imgRedHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgRedHeart == null) {
        break missingId;
      }

      id = R.id.jtg_day_post;
      TextView jtgDayPost = ViewBindings.findChildViewById(rootView, id);
      if (jtgDayPost == null) {
        break missingId;
      }

      id = R.id.jtg_img_content;
      RoundedBottomImageView jtgImgContent = ViewBindings.findChildViewById(rootView, id);
      if (jtgImgContent == null) {
        break missingId;
      }

      id = R.id.jtg_img_cover;
      RoundedBottomImageView jtgImgCover = ViewBindings.findChildViewById(rootView, id);
      if (jtgImgCover == null) {
        break missingId;
      }

      id = R.id.jtg_img_user;
      ImageView jtgImgUser = ViewBindings.findChildViewById(rootView, id);
      if (jtgImgUser == null) {
        break missingId;
      }

      id = R.id.jtg_like_total;
      TextView jtgLikeTotal = ViewBindings.findChildViewById(rootView, id);
      if (jtgLikeTotal == null) {
        break missingId;
      }

      id = R.id.jtg_location;
      TextView jtgLocation = ViewBindings.findChildViewById(rootView, id);
      if (jtgLocation == null) {
        break missingId;
      }

      id = R.id.jtg_username;
      TextView jtgUsername = ViewBindings.findChildViewById(rootView, id);
      if (jtgUsername == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view, so every @NonNull field is satisfied.
      return new WidgetContentJstagramBinding((ConstraintLayout) rootView, barrierHeader,
          groupContentImage, iconTunstagram, imgRedHeart, jtgDayPost, jtgImgContent, jtgImgCover,
          jtgImgUser, jtgLikeTotal, jtgLocation, jtgUsername);
    }
    // Converts the numeric id into its full name, such as com.melnevex.ebook:id/jtg_username, so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
