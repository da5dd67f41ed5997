/*
 * Gives typed, final references to the views of the fragment_top_up_store_key layout. Both inflate
 * overloads build the view tree and pass its root to bind, which finds each required child by id
 * and hands them to the constructor, or throws naming the first one that is absent. getRoot
 * returns the root that bind was given, so callers attach that view, not a new one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * The fields are final and only the constructor sets them, so a binding cannot be pointed at a
 * different view tree later.
 */
public final class FragmentTopUpStoreKeyBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout only after all thirteen child lookups succeed, so
   * a root of another type fails last, with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final ConstraintLayout clWheel;

  @NonNull
  public final ImageView imgKey;

  @NonNull
  public final CardView layoutItem;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewDescLink;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewVideo;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtKeyRemainingTime;

  @NonNull
  public final View vHeader;

  /**
   * Assigns the references without checks; the NonNull marks do not stop nulls at run time, which
   * is why bind checks each view first.
   */
  public FragmentTopUpStoreKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull ConstraintLayout clWheel,
      @NonNull ImageView imgKey, @NonNull CardView layoutItem, @NonNull ProgressBar progressLoading,
      @NonNull TextView textViewDesc, @NonNull TextView textViewDescLink,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle,
      @NonNull TextView textViewVideo, @NonNull TextView txtKey,
      @NonNull TextView txtKeyRemainingTime, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.clWheel = clWheel;
    this.imgKey = imgKey;
    this.layoutItem = layoutItem;
    this.progressLoading = progressLoading;
    this.textViewDesc = textViewDesc;
    this.textViewDescLink = textViewDescLink;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.textViewVideo = textViewVideo;
    this.txtKey = txtKey;
    this.txtKeyRemainingTime = txtKeyRemainingTime;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpStoreKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped, so the caller must supply
    // layout parameters when placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpStoreKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters; attaching through it would
    // make the call return the parent, not the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_top_up_store_key, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpStoreKeyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Order matters for the message only: if clVideo and txtKey were both missing, the exit
      // happens at clVideo and only that name is shown.
      id = R.id.clVideo;
      // The search covers the descendants of rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup, which also exits here.
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.clWheel;
      ConstraintLayout clWheel = ViewBindings.findChildViewById(rootView, id);
      if (clWheel == null) {
        break missingId;
      }

      id = R.id.imgKey;
      ImageView imgKey = ViewBindings.findChildViewById(rootView, id);
      if (imgKey == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      CardView layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textViewDescLink;
      TextView textViewDescLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescLink == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewVideo;
      TextView textViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideo == null) {
        break missingId;
      }

      id = R.id.txtKey;
      TextView txtKey = ViewBindings.findChildViewById(rootView, id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txtKeyRemainingTime;
      TextView txtKeyRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtKeyRemainingTime == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      return new FragmentTopUpStoreKeyBinding((ConstraintLayout) rootView, clVideo, clWheel, imgKey,
          layoutItem, progressLoading, textViewDesc, textViewDescLink, textViewSubtitle,
          textViewTitle, textViewVideo, txtKey, txtKeyRemainingTime, vHeader);
    }
    // The full package:id/name form of the absent id goes into the message, so the exception names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
