/*
 * Holds typed references to the views of the item_profile_video_my_wallet layout, whose fields
 * match the wallet item: two images, a title, a value text and the root repeated as walletRoot.
 * inflate produces the tree from that layout and defers to bind, which resolves each child by id
 * and throws if any is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ItemProfileVideoMyWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewValue;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either field affect
   * the one view.
   */
  @NonNull
  public final ConstraintLayout walletRoot;

  public ItemProfileVideoMyWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageViewAdd,
      @NonNull TextView textViewTitle, @NonNull AppCompatTextView textViewValue,
      @NonNull ConstraintLayout walletRoot) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageViewAdd = imageViewAdd;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
    this.walletRoot = walletRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileVideoMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root itself, sized with parent's
    // layout params when a parent is given; the caller's flag decides attachment below.
    View view = inflater.inflate(R.layout.item_profile_video_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemProfileVideoMyWalletBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // Order is imageView1, imageViewAdd, textViewTitle, textViewValue; id always holds the one
    // being searched, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageViewAdd;
      ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      AppCompatTextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      ConstraintLayout walletRoot = (ConstraintLayout) rootView;

      return new ItemProfileVideoMyWalletBinding((ConstraintLayout) rootView, imageView1,
          imageViewAdd, textViewTitle, textViewValue, walletRoot);
    }
    // Resolves the id to its package:id/name string, e.g. one ending in :id/textViewValue, and
    // reports it through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
