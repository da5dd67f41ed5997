/*
 * Binds the chat reader screen's layout to typed fields, so callers reach its views without
 * repeated lookups. inflate builds the view tree from the fragment_chat_reader layout without
 * attaching it, adds it to the parent if asked, then hands the root to bind. bind looks up
 * twenty-six children by id in a fixed order and wraps three included layouts in their own binding
 * classes. It then passes everything to the constructor. If a lookup fails, the chain stops and a
 * NullPointerException names that id. Once built, the object only holds references and keeps no
 * other state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.customview.RecyclerViewHandleScroll;
import com.melnevex.tunwalai.android.R;

public final class FragmentChatReaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills both this field and rootView with the same ConstraintLayout
   * instance.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView badgeVip;

  @NonNull
  public final ImageView coverChatBottomLeft;

  @NonNull
  public final ImageView coverChatBottomRight;

  @NonNull
  public final ImageView coverChatTopLeft;

  @NonNull
  public final ImageView coverChatTopRight;

  @NonNull
  public final ConstraintLayout footerCloseAds;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewPause;

  @NonNull
  public final ImageView imageViewPlay;

  /**
   * Binding for an included layout; its views are reached through this nested object rather than
   * as direct fields.
   */
  @NonNull
  public final YumyumChatBottomBinding lYumYumChat;

  @NonNull
  public final YumyumChatBottomImageOnlyBinding lYumyumChatImage;

  @NonNull
  public final RelativeLayout layoutAdsBanner;

  @NonNull
  public final ViewAnimator layoutAnimator;

  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final ConstraintLayout layoutBubble;

  @NonNull
  public final LayoutLoadingEmbeddedBinding layoutLoading;

  @NonNull
  public final RelativeLayout layoutRootBottom;

  /**
   * Refers to the stub itself, not to any layout it later inflates, because ViewStub removes
   * itself from the tree when inflated.
   */
  @NonNull
  public final ViewStub layoutServerError;

  @NonNull
  public final ConstraintLayout layoutTabFooterCloseAds;

  @NonNull
  public final RelativeLayout layoutTabToCon;

  @NonNull
  public final RecyclerViewHandleScroll recyclerViewChat;

  /**
   * Holds the same object as rootView_, because bind passes the single root view for both
   * constructor parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCloseAds;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewEnd;

  @NonNull
  public final TextView textViewGuide;

  @NonNull
  public final View viewAnimateWrapBg;

  /**
   * Stores each argument as given and does no lookups or checks itself, so a caller other than
   * bind must supply views that belong to this layout.
   */
  public FragmentChatReaderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView badgeVip, @NonNull ImageView coverChatBottomLeft,
      @NonNull ImageView coverChatBottomRight, @NonNull ImageView coverChatTopLeft,
      @NonNull ImageView coverChatTopRight, @NonNull ConstraintLayout footerCloseAds,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewPause,
      @NonNull ImageView imageViewPlay, @NonNull YumyumChatBottomBinding lYumYumChat,
      @NonNull YumyumChatBottomImageOnlyBinding lYumyumChatImage,
      @NonNull RelativeLayout layoutAdsBanner, @NonNull ViewAnimator layoutAnimator,
      @NonNull FrameLayout layoutBackground, @NonNull ConstraintLayout layoutBubble,
      @NonNull LayoutLoadingEmbeddedBinding layoutLoading,
      @NonNull RelativeLayout layoutRootBottom, @NonNull ViewStub layoutServerError,
      @NonNull ConstraintLayout layoutTabFooterCloseAds, @NonNull RelativeLayout layoutTabToCon,
      @NonNull RecyclerViewHandleScroll recyclerViewChat, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCloseAds, @NonNull TextView textViewCountdown,
      @NonNull TextView textViewEnd, @NonNull TextView textViewGuide,
      @NonNull View viewAnimateWrapBg) {
    this.rootView_ = rootView_;
    this.badgeVip = badgeVip;
    this.coverChatBottomLeft = coverChatBottomLeft;
    this.coverChatBottomRight = coverChatBottomRight;
    this.coverChatTopLeft = coverChatTopLeft;
    this.coverChatTopRight = coverChatTopRight;
    this.footerCloseAds = footerCloseAds;
    this.imageViewBackground = imageViewBackground;
    this.imageViewPause = imageViewPause;
    this.imageViewPlay = imageViewPlay;
    this.lYumYumChat = lYumYumChat;
    this.lYumyumChatImage = lYumyumChatImage;
    this.layoutAdsBanner = layoutAdsBanner;
    this.layoutAnimator = layoutAnimator;
    this.layoutBackground = layoutBackground;
    this.layoutBubble = layoutBubble;
    this.layoutLoading = layoutLoading;
    this.layoutRootBottom = layoutRootBottom;
    this.layoutServerError = layoutServerError;
    this.layoutTabFooterCloseAds = layoutTabFooterCloseAds;
    this.layoutTabToCon = layoutTabToCon;
    this.recyclerViewChat = recyclerViewChat;
    this.rootView = rootView;
    this.textViewCloseAds = textViewCloseAds;
    this.textViewCountdown = textViewCountdown;
    this.textViewEnd = textViewEnd;
    this.textViewGuide = textViewGuide;
    this.viewAnimateWrapBg = viewAnimateWrapBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentChatReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the layout root rather than the
    // parent; a given parent still supplies layout params, and attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_chat_reader, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatReaderBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; a failed lookup breaks out with this still set, so
    // the error message can name it.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, so the code
    // after the block runs only on failure; because lookups run in the listed order, only the
    // first missing view is reported.
    missingId: {
      id = R.id.badge_vip;
      // findChildViewById searches below the root, not the root itself. Its generic result is cast
      // to this variable's type, so a view with this id but a different class throws
      // ClassCastException here instead of returning null.
      ImageView badgeVip = ViewBindings.findChildViewById(rootView, id);
      if (badgeVip == null) {
        break missingId;
      }

      id = R.id.cover_chat_bottom_left;
      ImageView coverChatBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (coverChatBottomLeft == null) {
        break missingId;
      }

      id = R.id.cover_chat_bottom_right;
      ImageView coverChatBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (coverChatBottomRight == null) {
        break missingId;
      }

      id = R.id.cover_chat_top_left;
      ImageView coverChatTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (coverChatTopLeft == null) {
        break missingId;
      }

      id = R.id.cover_chat_top_right;
      ImageView coverChatTopRight = ViewBindings.findChildViewById(rootView, id);
      if (coverChatTopRight == null) {
        break missingId;
      }

      id = R.id.footer_close_ads;
      ConstraintLayout footerCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (footerCloseAds == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_pause;
      ImageView imageViewPause = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPause == null) {
        break missingId;
      }

      id = R.id.image_view_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.l_yum_yum_chat;
      // Included layouts are found as plain Views, then passed to the bind method of the included
      // layout's own binding, which receives only this subtree.
      View lYumYumChat = ViewBindings.findChildViewById(rootView, id);
      if (lYumYumChat == null) {
        break missingId;
      }
      // The nested bind runs at once, before any of the later lookups in this method.
      YumyumChatBottomBinding binding_lYumYumChat = YumyumChatBottomBinding.bind(lYumYumChat);

      id = R.id.l_yumyum_chat_image;
      View lYumyumChatImage = ViewBindings.findChildViewById(rootView, id);
      if (lYumyumChatImage == null) {
        break missingId;
      }
      YumyumChatBottomImageOnlyBinding binding_lYumyumChatImage = YumyumChatBottomImageOnlyBinding.bind(lYumyumChatImage);

      id = R.id.layout_ads_banner;
      RelativeLayout layoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsBanner == null) {
        break missingId;
      }

      id = R.id.layout_animator;
      ViewAnimator layoutAnimator = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimator == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      ConstraintLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The loading layout's binding is likewise created from the subtree found just above.
      LayoutLoadingEmbeddedBinding binding_layoutLoading = LayoutLoadingEmbeddedBinding.bind(layoutLoading);

      id = R.id.layout_root_bottom;
      RelativeLayout layoutRootBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootBottom == null) {
        break missingId;
      }

      id = R.id.layout_server_error;
      // Typed as ViewStub, so this step succeeds only while a ViewStub with this id is still in
      // the tree.
      ViewStub layoutServerError = ViewBindings.findChildViewById(rootView, id);
      if (layoutServerError == null) {
        break missingId;
      }

      id = R.id.layout_tab_footer_close_ads;
      ConstraintLayout layoutTabFooterCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabFooterCloseAds == null) {
        break missingId;
      }

      id = R.id.layout_tab_to_con;
      RelativeLayout layoutTabToCon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabToCon == null) {
        break missingId;
      }

      id = R.id.recycler_view_chat;
      RecyclerViewHandleScroll recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      // The layout root itself carries the root_view id.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      // By this point the root has already been cast to ConstraintLayout, so a root of another
      // type throws ClassCastException before any of the remaining lookups run.
      id = R.id.text_view_close_ads;
      TextView textViewCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloseAds == null) {
        break missingId;
      }

      id = R.id.text_view_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_end;
      TextView textViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnd == null) {
        break missingId;
      }

      id = R.id.text_view_guide;
      TextView textViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuide == null) {
        break missingId;
      }

      id = R.id.view_animate_wrap_bg;
      // Looked up as a plain View, so any view class carrying this id is accepted.
      View viewAnimateWrapBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimateWrapBg == null) {
        break missingId;
      }

      // rootView is cast again for rootView_, while rootViewLayout fills rootView; both casts act
      // on the same object.
      return new FragmentChatReaderBinding((ConstraintLayout) rootView, badgeVip,
          coverChatBottomLeft, coverChatBottomRight, coverChatTopLeft, coverChatTopRight,
          footerCloseAds, imageViewBackground, imageViewPause, imageViewPlay, binding_lYumYumChat,
          binding_lYumyumChatImage, layoutAdsBanner, layoutAnimator, layoutBackground, layoutBubble,
          binding_layoutLoading, layoutRootBottom, layoutServerError, layoutTabFooterCloseAds,
          layoutTabToCon, recyclerViewChat, rootViewLayout, textViewCloseAds, textViewCountdown,
          textViewEnd, textViewGuide, viewAnimateWrapBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so if the badge view is missing, the message ends in id/badge_vip.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here, so callers see the same exception type whichever child was
    // absent, and only the message tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
