/*
 * Holds references to six required children of a ConstraintLayout root: three ImageViews, an
 * appcompat Toolbar, a ViewPager and a WriterLibraryTunwalaiTabLayout. inflate builds the
 * fragment_my_story layout and hands its root to bind. bind finds each child by ID and returns a
 * filled binding, or throws naming the first missing one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ironsource.adqualitysdk.sdk.R;

import view.WriterLibraryTunwalaiTabLayout;

public final class FragmentMyStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewDisplayList;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ImageView imageViewThreedot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final WriterLibraryTunwalaiTabLayout viewPagerIndicator;

  public FragmentMyStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewDisplayList, @NonNull ImageView imageViewInfo,
      @NonNull ImageView imageViewThreedot, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager,
      @NonNull WriterLibraryTunwalaiTabLayout viewPagerIndicator) {
    this.rootView = rootView;
    this.imageViewDisplayList = imageViewDisplayList;
    this.imageViewInfo = imageViewInfo;
    this.imageViewThreedot = imageViewThreedot;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, the addView call throws.
   */
  @NonNull
  public static FragmentMyStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the inflater returns the new root
    // rather than the parent. That keeps the value given to bind as the layout's own
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_my_story, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation and before bind. bind searches only below root, so
      // attaching does not change what it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups follow field order, and the first null breaks to the throw with id holding that
    // view's ID. If imageViewInfo were missing, for example, the message would carry its resource
    // name and the later views would not be checked.
    missingId: {
      id = R.id.image_view_display_list;
      ImageView imageViewDisplayList = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDisplayList == null) {
        break missingId;
      }

      // This ID is written imageViewInfo, unlike the snake-case IDs around it, so it must appear
      // under exactly that name in the layout.
      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.image_view_threedot;
      ImageView imageViewThreedot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThreedot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Declared as the appcompat Toolbar, so a toolbar of any other class under this ID fails the
      // cast rather than returning null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      WriterLibraryTunwalaiTabLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six children are found.
      return new FragmentMyStoryBinding((ConstraintLayout) rootView, imageViewDisplayList,
          imageViewInfo, imageViewThreedot, toolbar, viewPager, viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
