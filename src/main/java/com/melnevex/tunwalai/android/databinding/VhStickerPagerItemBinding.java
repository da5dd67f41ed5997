/*
 * Binds a sticker pager page whose whole layout is a single RecyclerView. The root is also the
 * recyclerView field, so both refer to the same object and no child lookup is needed.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.R;

public final class VhStickerPagerItemBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public VhStickerPagerItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStickerPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. Attachment is done below when requested, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_sticker_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStickerPagerItemBinding bind(@NonNull View rootView) {
    // A null root fails here, with a message naming the argument, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new VhStickerPagerItemBinding((RecyclerView) rootView, recyclerView);
  }
}
