/*
 * Wraps an already-inflated layout and exposes its nine named children plus a linear-layout root
 * as final fields. There is no inflate method here, so callers inflate the layout themselves and
 * pass the result to bind. Bind checks each child in declaration order and stops at the first one
 * that is missing. Because of that check, a constructed binding never holds a null field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.view.TunwalaiTabLayout;

import sg.bigo.ads.R;

public final class ActivityWriterReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconTunya;

  /**
   * Declared as a plain View, so only its id is checked and any view class at that id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayoutContentLayout;

  @NonNull
  public final ConstraintLayout llNoNovel;

  @NonNull
  public final LinearLayout llSelectMonth;

  @NonNull
  public final LinearLayout llSendButton;

  @NonNull
  public final AppCompatTextView postButton;

  @NonNull
  public final TunwalaiTabLayout tabLayoutWriterLayout;

  @NonNull
  public final ViewPager viewPagerWriterLayout;

  public ActivityWriterReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconTunya, @NonNull View line,
      @NonNull LinearLayout linearLayoutContentLayout, @NonNull ConstraintLayout llNoNovel,
      @NonNull LinearLayout llSelectMonth, @NonNull LinearLayout llSendButton,
      @NonNull AppCompatTextView postButton, @NonNull TunwalaiTabLayout tabLayoutWriterLayout,
      @NonNull ViewPager viewPagerWriterLayout) {
    this.rootView = rootView;
    this.iconTunya = iconTunya;
    this.line = line;
    this.linearLayoutContentLayout = linearLayoutContentLayout;
    this.llNoNovel = llNoNovel;
    this.llSelectMonth = llSelectMonth;
    this.llSendButton = llSendButton;
    this.postButton = postButton;
    this.tabLayoutWriterLayout = tabLayoutWriterLayout;
    this.viewPagerWriterLayout = viewPagerWriterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup is a generic call whose result is cast to the declared local type at assignment. A
   * view of the wrong class at a matching id therefore throws ClassCastException here rather than
   * breaking to the missing-id path.
   */
  @NonNull
  public static ActivityWriterReportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left either by the return at its end or by a break. A break leaves id
    // at the failing lookup, so the code after the block always knows which child was absent.
    missingId: {
      id = R.id.icon_tunya;
      AppCompatImageView iconTunya = ViewBindings.findChildViewById(rootView, id);
      if (iconTunya == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear_layout_content_layout;
      LinearLayout linearLayoutContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_no_novel;
      ConstraintLayout llNoNovel = ViewBindings.findChildViewById(rootView, id);
      if (llNoNovel == null) {
        break missingId;
      }

      id = R.id.ll_select_month;
      LinearLayout llSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMonth == null) {
        break missingId;
      }

      id = R.id.ll_send_button;
      LinearLayout llSendButton = ViewBindings.findChildViewById(rootView, id);
      if (llSendButton == null) {
        break missingId;
      }

      id = R.id.post_button;
      AppCompatTextView postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      // The tab layout is the app's own view class, so the view at this id must be that class or a
      // subclass.
      id = R.id.tabLayout_writerLayout;
      TunwalaiTabLayout tabLayoutWriterLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWriterLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_writer_layout;
      ViewPager viewPagerWriterLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerWriterLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed. Each child found above is passed
      // in the same order as the constructor parameters.
      return new ActivityWriterReportBinding((LinearLayout) rootView, iconTunya, line,
          linearLayoutContentLayout, llNoNovel, llSelectMonth, llSendButton, postButton,
          tabLayoutWriterLayout, viewPagerWriterLayout);
    }
    // getResourceName returns the full package:type/entry name, which gives a more useful message
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
