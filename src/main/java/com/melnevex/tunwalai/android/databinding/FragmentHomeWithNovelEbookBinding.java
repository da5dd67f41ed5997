/*
 * Holds typed references to the views of the fragment_home_with_novel_ebook layout, so callers can
 * reach them without doing their own id lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind finds each required view by id in a fixed order, wraps the two included
 * sub-layouts in their own binding objects, and passes everything to the constructor. A missing
 * view stops bind at once with a NullPointerException naming that id, so any binding bind returns
 * has every field set. All fields are final and point into the one tree whose top view getRoot
 * returns.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class FragmentHomeWithNovelEbookBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it is given to ConstraintLayout, so the
   * layout's outermost element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnComic;

  @NonNull
  public final AppCompatRadioButton btnEbook;

  @NonNull
  public final AppCompatRadioButton btnHome;

  @NonNull
  public final AppCompatRadioButton btnNovel;

  @NonNull
  public final AppCompatRadioButton btnTunlist;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final FrameLayout fControlSearch;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final ImageView imageViewToolBarSearch;

  /**
   * A binding for an included layout rather than a raw view. bind creates it from the view found
   * under R.id.layoutPartial and does not keep that view in a field of its own.
   */
  @NonNull
  public final PartialFragmentContainerBinding layoutPartial;

  @NonNull
  public final RadioGroup radioGroupTab;

  @NonNull
  public final TextView textViewToolBarSearch;

  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final DrawableTextView tvIntroAdd;

  @NonNull
  public final View vFilter;

  /**
   * Also a nested binding, built from the view with id vGradientBanner. Views inside the banner
   * are reached through this object, not through fields here.
   */
  @NonNull
  public final LayoutViewGradientBannerBinding vGradientBanner;

  @NonNull
  public final View vSearch;

  /**
   * Stores the views as given and checks none of them. bind is the path that makes sure each one
   * was actually found, so code calling this directly takes on that duty itself.
   */
  public FragmentHomeWithNovelEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton btnComic, @NonNull AppCompatRadioButton btnEbook,
      @NonNull AppCompatRadioButton btnHome, @NonNull AppCompatRadioButton btnNovel,
      @NonNull AppCompatRadioButton btnTunlist, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clControl, @NonNull ConstraintLayout clFilter,
      @NonNull FrameLayout fControlSearch, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView imageViewHeader, @NonNull ImageView imageViewToolBarSearch,
      @NonNull PartialFragmentContainerBinding layoutPartial, @NonNull RadioGroup radioGroupTab,
      @NonNull TextView textViewToolBarSearch, @NonNull Toolbar topBar,
      @NonNull DrawableTextView tvIntroAdd, @NonNull View vFilter,
      @NonNull LayoutViewGradientBannerBinding vGradientBanner, @NonNull View vSearch) {
    this.rootView = rootView;
    this.btnComic = btnComic;
    this.btnEbook = btnEbook;
    this.btnHome = btnHome;
    this.btnNovel = btnNovel;
    this.btnTunlist = btnTunlist;
    this.clContent = clContent;
    this.clControl = clControl;
    this.clFilter = clFilter;
    this.fControlSearch = fControlSearch;
    this.horizontalScrollView = horizontalScrollView;
    this.imageViewHeader = imageViewHeader;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.layoutPartial = layoutPartial;
    this.radioGroupTab = radioGroupTab;
    this.textViewToolBarSearch = textViewToolBarSearch;
    this.topBar = topBar;
    this.tvIntroAdd = tvIntroAdd;
    this.vFilter = vFilter;
    this.vGradientBanner = vGradientBanner;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so every other field lies somewhere
    // beneath this view.
    return rootView;
  }

  @NonNull
  public static FragmentHomeWithNovelEbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWithNovelEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the next step. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_with_novel_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWithNovelEbookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that failed.
    // Moving an assignment after its findChildViewById call would report the previous view's name
    // instead.
    missingId: {
      id = R.id.btn_comic;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null when no view has that id.
      AppCompatRadioButton btnComic = ViewBindings.findChildViewById(rootView, id);
      if (btnComic == null) {
        break missingId;
      }

      id = R.id.btn_ebook;
      AppCompatRadioButton btnEbook = ViewBindings.findChildViewById(rootView, id);
      if (btnEbook == null) {
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatRadioButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_novel;
      AppCompatRadioButton btnNovel = ViewBindings.findChildViewById(rootView, id);
      if (btnNovel == null) {
        break missingId;
      }

      id = R.id.btn_tunlist;
      AppCompatRadioButton btnTunlist = ViewBindings.findChildViewById(rootView, id);
      if (btnTunlist == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clControl;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.clFilter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.fControlSearch;
      FrameLayout fControlSearch = ViewBindings.findChildViewById(rootView, id);
      if (fControlSearch == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageViewToolBarSearch;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.layoutPartial;
      View layoutPartial = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartial == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, so whatever
      // PartialFragmentContainerBinding.bind does with it happens before radioGroupTab and the
      // later ids are looked up.
      PartialFragmentContainerBinding binding_layoutPartial = PartialFragmentContainerBinding.bind(layoutPartial);

      id = R.id.radioGroupTab;
      RadioGroup radioGroupTab = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTab == null) {
        break missingId;
      }

      id = R.id.textViewToolBarSearch;
      TextView textViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.topBar;
      Toolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvIntroAdd;
      DrawableTextView tvIntroAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroAdd == null) {
        break missingId;
      }

      id = R.id.vFilter;
      View vFilter = ViewBindings.findChildViewById(rootView, id);
      if (vFilter == null) {
        break missingId;
      }

      id = R.id.vGradientBanner;
      View vGradientBanner = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBanner == null) {
        break missingId;
      }
      // Same pattern as layoutPartial: the banner's own binding is built here, before vSearch, the
      // last lookup, is checked.
      LayoutViewGradientBannerBinding binding_vGradientBanner = LayoutViewGradientBannerBinding.bind(vGradientBanner);

      id = R.id.vSearch;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast throws ClassCastException if the
      // view handed to bind is not a ConstraintLayout.
      return new FragmentHomeWithNovelEbookBinding((ConstraintLayout) rootView, btnComic, btnEbook,
          btnHome, btnNovel, btnTunlist, clContent, clControl, clFilter, fControlSearch,
          horizontalScrollView, imageViewHeader, imageViewToolBarSearch, binding_layoutPartial,
          radioGroupTab, textViewToolBarSearch, topBar, tvIntroAdd, vFilter, binding_vGradientBanner,
          vSearch);
    }
    // Turns the numeric id into its full name for the message, e.g.
    // "com.melnevex.tunwalai.android:id/btn_comic" when btn_comic is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can hold a half-filled binding. Only the
    // first absent id is reported, even when several are missing; for example, with both btn_home
    // and topBar absent, only btn_home is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
