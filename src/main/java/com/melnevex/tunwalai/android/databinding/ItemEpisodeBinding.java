/*
 * Wraps the item_episode layout, a RelativeLayout root with four looked-up descendants, in a
 * binding of final view fields. inflate builds the tree and passes it to bind, which checks the
 * descendants in order and builds the instance. getRoot returns the root for insertion into a
 * parent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconChecked;

  /**
   * Refers to the same object as rootView. bind takes it from the cast root rather than from a
   * lookup, because findChildViewById does not match the root itself.
   */
  @NonNull
  public final RelativeLayout itemEpisodeRoot;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivSignal;

  @NonNull
  public final TextView tvEpisodeTitle;

  public ItemEpisodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconChecked, @NonNull RelativeLayout itemEpisodeRoot,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivSignal,
      @NonNull TextView tvEpisodeTitle) {
    this.rootView = rootView;
    this.iconChecked = iconChecked;
    this.itemEpisodeRoot = itemEpisodeRoot;
    this.ivLock = ivLock;
    this.ivSignal = ivSignal;
    this.tvEpisodeTitle = tvEpisodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root, not parent, comes back to be bound. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon_checked;
      AppCompatImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      // There is no lookup and no null check here, so this view can never be the one reported
      // missing. A root that is not a RelativeLayout throws a ClassCastException at this cast.
      RelativeLayout itemEpisodeRoot = (RelativeLayout) rootView;

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_Signal;
      AppCompatImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tv_episode_title;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      return new ItemEpisodeBinding((RelativeLayout) rootView, iconChecked, itemEpisodeRoot, ivLock,
          ivSignal, tvEpisodeTitle);
    }
    // id still holds the last ID tried. For example, it is R.id.iv_Signal when icon_checked and
    // iv_lock were found but iv_Signal was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
