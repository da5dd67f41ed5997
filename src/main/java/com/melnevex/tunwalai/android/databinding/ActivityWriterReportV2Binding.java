/*
 * Binds a linear-layout screen with a toolbar, back and info images, a title, a tab layout and a
 * view pager to typed final fields. The inflate overloads create the view and then hand it to
 * bind. Bind resolves the seven children one by one and either returns a fully populated binding
 * or throws, naming the first child it could not find. It never returns a partly filled object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ironsource.adqualitysdk.sdk.R;
import com.melnevex.tunwalai.android.view.TunwalaiTabLayout;

public final class ActivityWriterReportV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final AppCompatImageView imageViewInfo;

  @NonNull
  public final LinearLayout linearLayoutContentLayout;

  @NonNull
  public final TunwalaiTabLayout tabLayoutWriterLayoutMain;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPagerWriterLayoutMain;

  public ActivityWriterReportV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull AppCompatImageView imageViewInfo,
      @NonNull LinearLayout linearLayoutContentLayout,
      @NonNull TunwalaiTabLayout tabLayoutWriterLayoutMain, @NonNull TextView textViewToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPagerWriterLayoutMain) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewInfo = imageViewInfo;
    this.linearLayoutContentLayout = linearLayoutContentLayout;
    this.tabLayoutWriterLayoutMain = tabLayoutWriterLayoutMain;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.viewPagerWriterLayoutMain = viewPagerWriterLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriterReportV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a standalone view that the caller
    // places, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriterReportV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent. When
    // attachToParent is true, it is attached afterwards through addView, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.activity_writer_report_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriterReportV2Binding bind(@NonNull View rootView) {
    int id;
    // Every id is assigned just before its lookup, so the value left in id on a break identifies
    // exactly the child that was absent.
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_info;
      AppCompatImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.linear_layout_content_layout;
      LinearLayout linearLayoutContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContentLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout_writerLayout_main;
      // A view at this id that is not this tab class fails at the assignment's implicit cast and
      // never reaches the null check.
      TunwalaiTabLayout tabLayoutWriterLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWriterLayoutMain == null) {
        break missingId;
      }

      id = R.id.textView_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager_writer_layout_main;
      ViewPager viewPagerWriterLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerWriterLayoutMain == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout, and the constructor only
      // stores the references.
      return new ActivityWriterReportV2Binding((LinearLayout) rootView, imageViewBack, imageViewInfo,
          linearLayoutContentLayout, tabLayoutWriterLayoutMain, textViewToolbarTitle, toolbar,
          viewPagerWriterLayoutMain);
    }
    // Resolving the int to its resource name makes the exception name the missing view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
